/*
 * Pairs two LocalDateTime values; nothing here checks that from is before to.
 */
package app.model

import java.time.LocalDateTime

data class DateRange(
    val from: LocalDateTime,
    val to: LocalDateTime
)
