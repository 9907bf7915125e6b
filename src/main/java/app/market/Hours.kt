/*
 * Represents a time-of-day span from one LocalTime to another, compared by both ends, with a
 * shared ZERO span where both ends are midnight.
 */
package app.market

import java.time.LocalTime

public class Hours(public val from: LocalTime,
                   public val until: LocalTime) {

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Hours) return false

        if (from != other.from) return false
        if (until != other.until) return false

        return true
    }

    public override fun hashCode(): Int {
        var result = from.hashCode()
        result = 31 * result + until.hashCode()
        return result
    }

    public override fun toString(): String {
        return "Hours(from=$from, until=$until)"
    }

    public companion object {

        /**
         * ZERO is an ordinary instance, so any Hours built from two midnight times compares equal
         * to it, because equality is by value and not by identity.
         */
        @JvmField
        public val ZERO: Hours = Hours(LocalTime.of(0, 0), LocalTime.of(0, 0))
    }
}
