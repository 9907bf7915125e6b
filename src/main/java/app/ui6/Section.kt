/*
 * Groups categories under a weekday range and flags whether that range belongs to next week.
 */
package app.ui6

import kotlinx.collections.immutable.ImmutableList
import java.time.DayOfWeek

data class Section(
    val fromDayOfWeek: DayOfWeek,
    val toDayOfWeek: DayOfWeek,
    val categories: ImmutableList<Category>,
    val isNextWeek: Boolean
)
