/*
 * Holds a market's list of dated opening days and an optional date range during which it is
 * temporarily closed, compared by both values.
 */
package app.market

import app.model.DateRange
import kotlinx.collections.immutable.ImmutableList

public class Opening(public val days: ImmutableList<Day>,
                     public val temporarilyClosed: DateRange?) {

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Opening) return false

        // Compared under the List contract, element-wise and in order, so the same days listed in
        // another order are unequal.
        if (days != other.days) return false
        if (temporarilyClosed != other.temporarilyClosed) return false

        return true
    }

    public override fun hashCode(): Int {
        var result = days.hashCode()
        // A null closure range contributes 0 to the hash.
        result = 31 * result + (temporarilyClosed?.hashCode() ?: 0)
        return result
    }

    public override fun toString(): String {
        return "Opening(days=$days, temporarilyClosed=$temporarilyClosed)"
    }
}
