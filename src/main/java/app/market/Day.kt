/*
 * Pairs a calendar date with its opening hours and an optional reason text, and compares instances
 * by all three values.
 */
package app.market

import java.time.LocalDate

public class Day(
    public val day: LocalDate,

    public val hours: Hours,
    public val reason: String?) {

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Day) return false

        if (day != other.day) return false
        // Delegates to Hours.equals, so two days match only if both the from and until times also
        // match.
        if (hours != other.hours) return false
        if (reason != other.reason) return false

        return true
    }

    public override fun hashCode(): Int {
        var result = day.hashCode()
        result = 31 * result + hours.hashCode()
        result = 31 * result + (reason?.hashCode() ?: 0)
        return result
    }

    public override fun toString(): String {
        return "Day(day=$day, hours=$hours, reason=$reason)"
    }
}
