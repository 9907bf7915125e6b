/*
 * Converts Firebase Timestamps and epoch seconds to java.time values, applying the zone given at
 * construction for local dates and times.
 */
package time

import com.google.firebase.Timestamp
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId

class TimeConverter(val zone: ZoneId) {

    companion object {
        // Only whole seconds are used; the nanosecond part is dropped.
        @JvmStatic
        fun toInstant(timestamp: Timestamp): Instant {
            return Instant.ofEpochSecond(timestamp.seconds)
        }

        @JvmStatic
        fun fromInstant(instant: Instant): Timestamp {
            // Keeps nanoseconds, so a round trip through toInstant loses them: 10.5 s becomes
            // Timestamp(10, 500000000), then 10 s.
            return Timestamp(instant.epochSecond, instant.nano)
        }
    }

    fun toLocalDateTime(seconds: Long): LocalDateTime {
        return LocalDateTime.ofInstant(Instant.ofEpochSecond(seconds), zone)
    }

    fun toLocalDateTimeOf(timestamp: Timestamp): LocalDateTime {
        return LocalDateTime.ofInstant(toInstant(timestamp), zone)
    }

    /**
     * The date is taken in zone, so one timestamp can give different dates in different zones.
     */
    fun toLocalDate(timestamp: Timestamp): LocalDate = toLocalDateTimeOf(timestamp).toLocalDate()
}
