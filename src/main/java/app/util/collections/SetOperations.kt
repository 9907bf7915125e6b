/*
 * Builds new sets from an existing Set without changing it, adding or removing one or many
 * elements. Results keep the source order, with added elements after it. LinkedHashSet capacities
 * come from mapCapacity, given an estimate of the element count.
 */
package app.util.collections

import app.util.base.CollectionsBase

public abstract class SetOperations protected constructor() : CollectionsBase(0) {
    public companion object {
        @JvmStatic
        public fun <T> withoutElement(
            set: Set<T>,
            element: T,
        ): LinkedHashSet<T> {
            val result = LinkedHashSet<T>(mapCapacity(set.size))
            // Only the first matching element is left out.
            var removedFirst = false
            for (item in set) {
                var keep = true
                // For a Set that obeys equals, no second match can occur, so the flag only stops
                // the comparison once the match is found.
                if (!removedFirst && item == element) {
                    removedFirst = true
                    keep = false
                }
                if (keep) {
                    result.add(item)
                }
            }
            return result
        }

        @JvmStatic
        public fun <T> withoutElements(
            set: Set<T>,
            elements: Iterable<T>,
        ): Set<T> {
            // A plain Iterable is copied to a list so it can be tested for emptiness and searched
            // more than once.
            val otherSet = if (elements !is Collection) elements.toList() else elements
            // Even with nothing to remove, a copy is returned rather than set itself.
            if (otherSet.isEmpty()) return set.toSet()
            if (otherSet is Set) {
                // When the argument is a Set, its own contains is checked for each item of set.
                return set.filterTo(LinkedHashSet<T>()) { it !in otherSet }
            }
            return LinkedHashSet<T>(set).apply { removeAll(otherSet) }
        }

        @JvmStatic
        public fun <T> withElements(
            set: Set<T>,
            elements: Iterable<T>,
        ): LinkedHashSet<T> {
            // Example: 3 elements plus a 4-element list gives 7; 3 elements plus a non-collection
            // iterable gives 6.
            val capacity = if (elements is Collection<*>) set.size + elements.size else set.size * 2
            return LinkedHashSet<T>(mapCapacity(capacity)).apply {
                addAll(set)
                // Elements already in set keep their original position, and new ones follow in
                // iteration order.
                addAll(elements)
            }
        }

        @JvmStatic
        public fun <T> withElement(
            set: Set<T>,
            element: T,
        ): LinkedHashSet<T> =
            LinkedHashSet<T>(mapCapacity(set.size + 1)).apply {
                addAll(set)
                add(element)
            }

        @JvmStatic
        public fun <T> setOfAll(vararg element: T): Set<T> =
            when (element.size) {
                0 -> emptySet()
                // Two or more arguments keep first-occurrence order and collapse duplicates, so
                // (a, b, a) gives [a, b].
                1 -> setOf(element[0])
                else -> element.toCollection(LinkedHashSet(mapCapacity(element.size)))
            }
    }
}
