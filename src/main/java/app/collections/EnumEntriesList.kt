/*
 * Presents an enum constant array as a read-only list that locates elements by ordinal instead of
 * scanning, assuming array index equals ordinal.
 */
package app.collections

import java.io.Serializable

internal class EnumEntriesList<T : Enum<T>>(private val entries: Array<out T>) :
    AbstractList<T>(), TrackedList, Serializable {
    override val size: Int
        get() = entries.size

    override fun get(index: Int): T {
        val size: Int = entries.size
        if (index < 0 || index >= size) {
            throw IndexOutOfBoundsException("index: $index, size: $size")
        } else {
            return entries[index]
        }
    }

    override fun contains(element: T): Boolean {
        // Ordinals past the array end yield null, hence false.
        val i = element.ordinal
        return entries.getOrNull(i) == element
    }

    override fun indexOf(element: T): Int {
        val i = element.ordinal
        return if (entries.getOrNull(i) == element) i else -1
    }

    /**
     * Only one slot is checked, so first and last coincide.
     */
    override fun lastIndexOf(element: T): Int {
        return indexOf(element)
    }
}
