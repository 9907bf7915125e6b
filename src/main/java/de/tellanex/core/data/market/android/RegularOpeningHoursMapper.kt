/*
 * Converts one stored weekly opening-hour entry into a dated Day, using the injected Clock for
 * today's date and the shared parser for both times.
 */
package de.tellanex.core.data.market.android

import app.market.Day
import app.market.Hours
import java.time.Clock
import java.time.DayOfWeek
import java.time.LocalDate

/**
 * Maps a weekly opening hour ("MONDAY", "08:00", "20:00") to that weekday of the current ISO week.
 * A day that is no weekday name or whose times do not parse gives null.
 */
class RegularOpeningHoursMapper(
    val clock: Clock,
    val timeParser: OpeningTimeParser,
) {
    fun toDay(openingHour: FirestoreMarket.OpeningHour): Day? {
        // Trimming and uppercasing let "monday " match; an unknown name becomes null through
        // runCatching.
        val dayOfWeek = runCatching { DayOfWeek.valueOf(openingHour.day.trim().uppercase()) }.getOrNull() ?: return null
        val from = timeParser.parse(openingHour.from) ?: return null
        val until = timeParser.parse(openingHour.until) ?: return null
        // with() stays within today's Monday-to-Sunday week: on a Wednesday, SUNDAY gives the date
        // four days ahead and MONDAY the date two days back.
        return Day(LocalDate.now(clock).with(dayOfWeek), Hours(from, until), null)
    }
}
