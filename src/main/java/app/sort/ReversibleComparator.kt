/*
 * Compares Comparable values in natural order when order is 0 and in reverse for any other value
 * by swapping the operands; reversed returns the shared opposite instance.
 */
package app.sort

import java.util.Comparator

internal class ReversibleComparator(
    val order: Int
) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = when (order) {
        // A null or non-Comparable receiver makes the cast throw.
        0 -> (a as Comparable<Any?>).compareTo(b)
        else -> (b as Comparable<Any?>).compareTo(a)
    }

    override fun reversed(): Comparator<Any?> = when (order) {
        0 -> REVERSE_ORDER
        else -> NATURAL_ORDER
    }

    internal companion object {
        internal val NATURAL_ORDER = ReversibleComparator(0)
        internal val REVERSE_ORDER = ReversibleComparator(1)
    }
}
