/*
 * Keeps elements contiguously in elements[0 until size] with no wrap-around, growing the array on
 * demand and nulling slots freed by removal. Inserts shift the tail right with copyInto and
 * removals shift it left, while asList hands out one cached ArrayDequeList that reads this same
 * array. The methods take indexes as given; the list view checks bounds in get, set and removeAt.
 */
package app.collections3

import java.util.Arrays

@Suppress("UNCHECKED_CAST")
internal class ObjectArrayDeque(
    internal var elements: Array<Any?>
) : RandomAccess {

    @JvmField
    internal var size: Int = 0

    fun insertAt(index: Int, element: Any?) {
        ensureCapacity(size + 1)
        val arr = elements
        if (index != size) {
            // Shifts [index, size) one slot to the right; insertAt(1, x) on [a,b,c] gives
            // [a,b,b,c], then [a,x,b,c].
            arr.copyInto(arr, index + 1, index, size)
        }
        arr[index] = element
        size += 1
    }

    fun addLast(element: Any?) {
        ensureCapacity(size + 1)
        elements[size] = element
        size += 1
    }

    fun insertAll(index: Int, elements: List<Any?>) {
        if (elements.isEmpty()) return

        ensureCapacity(size + elements.size)
        val arr = this.elements

        if (index != size) {
            arr.copyInto(arr, index + elements.size, index, size)
        }

        for (i in elements.indices) {
            arr[index + i] = elements[i]
        }

        size += elements.size
    }

    fun insertDeque(index: Int, elements: ObjectArrayDeque) {
        if (elements.isEmpty()) return

        ensureCapacity(size + elements.size)
        val arr = this.elements

        if (index != size) {
            arr.copyInto(arr, index + elements.size, index, size)
        }

        elements.elements.copyInto(arr, index, 0, elements.size)

        size += elements.size
    }

    fun insertCollection(index: Int, elements: Collection<Any?>): Boolean {
        if (elements.isEmpty()) return false

        ensureCapacity(size + elements.size)
        val arr = this.elements

        if (index != size) {
            arr.copyInto(arr, index + elements.size, index, size)
        }

        var current = index
        for (elem in elements) {
            arr[current++] = elem
        }

        size += elements.size
        return true
    }

    /**
     * Cached, so repeated asList calls return the same view.
     */
    internal var view: ArrayDequeList? = null

    fun asList(): MutableList<Any?> {
        return view ?: ArrayDequeList(this).also { view = it }
    }

    fun clearElements() {
        for (i in (0 until size).reversed()) {
            elements[i] = null
        }
        size = 0
    }

    fun containsElement(element: Any?): Boolean {
        for (i in 0 until size) {
            if (elements[i] == element) return true
        }
        return false
    }

    fun ensureCapacity(minCapacity: Int) {
        val arr = elements

        if (arr.size < minCapacity) {
            // Grows to at least double the current length: a full array of 4 that needs 5 slots
            // becomes 8, and an empty array that needs 1 becomes 1.
            elements = arr.copyOf(maxOf(minCapacity, arr.size * 2))
        }
    }

    fun indexOfElement(element: Any?): Int {
        for (i in 0 until size) {
            if (element == elements[i]) return i
        }
        return -1
    }

    fun isEmpty(): Boolean {
        return size == 0
    }

    fun isNotEmpty(): Boolean {
        return size != 0
    }

    fun removeElement(element: Any?): Boolean {
        val index = indexOfElement(element)
        if (index >= 0) {
            removeAt(index)
            return true
        }
        return false
    }

    fun removeAt(index: Int): Any? {
        val result = elements[index]
        val arr = this.elements

        if (index != size - 1) {
            arr.copyInto(arr, index, index + 1, size)
        }

        size -= 1
        // After the left shift the old last slot still holds a reference, so it is nulled to keep
        // every slot beyond size empty.
        arr[size] = null

        return result
    }

    fun removeRange(fromIndex: Int, toIndex: Int) {
        // With size 5, removeRange(1,3) copies slots 3 and 4 down to 1 and 2, sets size to 3 and
        // nulls slots 3 and 4; an empty or reversed range does nothing.
        if (toIndex > fromIndex) {
            val arr = elements

            if (toIndex < size) {
                arr.copyInto(arr, fromIndex, toIndex, size)
            }

            val newSize = size - (toIndex - fromIndex)

            for (i in newSize..size - 1) {
                elements[i] = null
            }

            size = newSize
        }
    }

    fun sortWith(comparator: Comparator<in Any?>) {
        val arr = elements as Array<out Any?>
        // Sorts only the live prefix, so the null capacity slots are never passed to the
        // comparator.
        Arrays.sort(arr, 0, size, comparator)
    }
}
