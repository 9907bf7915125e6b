/*
 * Turns an opening-time string into a LocalTime, or into null when it does not parse.
 */
package de.tellanex.core.data.market.android

import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

/**
 * Parses opening times such as "08:00" or "8:00"; anything else gives null.
 */
class OpeningTimeParser {
    /**
     * The pattern H takes one or two hour digits while mm needs exactly two, so "8:0" gives null;
     * surrounding spaces are trimmed first.
     */
    fun parse(text: String): LocalTime? = try {
        LocalTime.parse(text.trim(), DateTimeFormatter.ofPattern("H:mm"))
    } catch (_: DateTimeParseException) {
        null
    }
}
