/*
 * Adapts an ObjectArrayDeque to MutableList by reading indexes straight from the deque's backing
 * array and sending most mutations to the deque's insert and remove helpers. Index checks run
 * against this list's size, because the backing array can be longer than the live elements.
 * Iterators and sublists are built on this list, not on the deque, so their edits pass back
 * through these methods.
 */
package app.collections3

import bounds.checkIndex
import bounds.checkSubListIndexes

@Suppress("UNCHECKED_CAST")
internal class ArrayDequeList(
    val deque: ObjectArrayDeque
) : MutableList<Any?> {

    override val size: Int
        get() = deque.size

    override fun add(element: Any?): Boolean {
        deque.addLast(element)
        return true
    }

    override fun addAll(elements: Collection<Any?>) = deque.insertCollection(deque.size, elements)

    override fun clear() {
        deque.clearElements()
    }

    override fun contains(element: Any?) = deque.containsElement(element)

    override fun containsAll(elements: Collection<Any?>): Boolean {
        return elements.all { deque.containsElement(it) }
    }

    override fun get(index: Int): Any? {
        // The check matters because slots at or beyond size are empty capacity, not list entries,
        // yet they are still valid array indexes.
        checkIndex(index, this)
        return deque.elements[index]
    }

    override fun indexOf(element: Any?) = deque.indexOfElement(element)

    override fun isEmpty(): Boolean {
        return deque.isEmpty()
    }

    override fun iterator(): MutableIterator<Any?> {
        return ArrayDequeIterator(0, this)
    }

    override fun lastIndexOf(element: Any?): Int {
        // Scans from the last live index downwards, so the highest matching index is returned, or
        // -1 when nothing matches or the list is empty.
        var index = deque.size - 1

        while (index >= 0) {
            if (element == deque.elements[index]) {
                return index
            }
            index--
        }

        return -1
    }

    override fun listIterator(): MutableListIterator<Any?> {
        return ArrayDequeIterator(0, this)
    }

    override fun remove(element: Any?) = deque.removeElement(element)

    /**
     * Each entry removes the first match in turn, and the result only compares the size before and
     * after, so no per-call results are tracked.
     */
    override fun removeAll(elements: Collection<Any?>): Boolean {
        if (elements.isEmpty()) {
            return false
        }

        val deque = deque
        val prevSize = deque.size

        for (element in elements) {
            deque.removeElement(element)
        }

        return prevSize != deque.size
    }

    override fun retainAll(elements: Collection<Any?>): Boolean {
        val deque = deque
        val prevSize = deque.size

        // Walking backwards means removeAt's left shift never moves an unchecked element past the
        // loop; keeping only c in [a,b,c] removes index 1, then index 0.
        for (i in prevSize - 1 downTo 0) {
            if (!elements.contains(deque.elements[i])) {
                deque.removeAt(i)
            }
        }

        return prevSize != deque.size
    }

    override fun set(index: Int, element: Any?): Any? {
        checkIndex(index, this)

        val arr = deque.elements
        val old = arr[index]

        arr[index] = element

        return old
    }

    override fun subList(fromIndex: Int, toIndex: Int): MutableList<Any?> {
        checkSubListIndexes(this, fromIndex, toIndex)
        // The sublist holds this list, so its edits go through this list's methods and shift the
        // deque's array.
        return ArrayDequeSubList(this, fromIndex, toIndex)
    }

    override fun add(index: Int, element: Any?) {
        deque.insertAt(index, element)
    }

    override fun listIterator(index: Int): MutableListIterator<Any?> {
        return ArrayDequeIterator(index, this)
    }

    override fun removeAt(index: Int): Any? {
        checkIndex(index, this)
        return deque.removeAt(index)
    }

    override fun addAll(index: Int, elements: Collection<Any?>) = deque.insertCollection(index, elements)
}
