/*
 * Presents positions offset until end of another MutableList as a list of its own, adding offset
 * to each index and forwarding reads and writes to that list. end moves with every insert or
 * removal made through this window, so size stays end - offset; edits made directly on the
 * underlying list do not update it. A sublist of this window wraps the window itself, so the
 * offsets add up.
 */
package app.collections3

import bounds.checkIndex
import bounds.checkSubListIndexes

internal class ArrayDequeSubList(
    val list: MutableList<Any?>,
    val offset: Int,
    var end: Int
) : MutableList<Any?> {

    override val size: Int
        get() = end - offset

    override fun add(element: Any?): Boolean {
        // The post-increment inserts at the current end and then widens the window by one.
        list.add(end++, element)
        return true
    }

    override fun addAll(index: Int, elements: Collection<Any?>): Boolean {
        list.addAll(index + offset, elements)
        end += elements.size
        return elements.isNotEmpty()
    }

    override fun clear() {
        // Removing from the top down keeps the lower indexes stable; with offset 2 and end 5 it
        // removes 4, then 3, then 2.
        for (i in end - 1 downTo offset) {
            list.removeAt(i)
        }
        end = offset
    }

    override fun contains(element: Any?): Boolean {
        for (i in offset until end) {
            if (list[i] == element) {
                return true
            }
        }
        return false
    }

    override fun containsAll(elements: Collection<Any?>): Boolean {
        for (element in elements) {
            if (!contains(element)) {
                return false
            }
        }
        return true
    }

    override fun get(index: Int): Any? {
        checkIndex(index, this)
        return list[index + offset]
    }

    override fun indexOf(element: Any?): Int {
        for (i in offset until end) {
            if (list[i] == element) {
                // Converts the underlying position back to an index within the window.
                return i - offset
            }
        }
        return -1
    }

    override fun isEmpty() = end == offset

    override fun iterator(): MutableIterator<Any?> {
        return ArrayDequeIterator(0, this)
    }

    override fun lastIndexOf(element: Any?): Int {
        for (i in end - 1 downTo offset) {
            if (list[i] == element) {
                return i - offset
            }
        }

        return -1
    }

    override fun listIterator(): MutableListIterator<Any?> {
        return ArrayDequeIterator(0, this)
    }

    override fun remove(element: Any?): Boolean {
        for (i in offset until end) {
            if (list[i] == element) {
                list.removeAt(i)
                end--
                return true
            }
        }
        return false
    }

    override fun removeAll(elements: Collection<Any?>): Boolean {
        val prevEnd = end

        for (element in elements) {
            remove(element)
        }

        return prevEnd != end
    }

    override fun retainAll(elements: Collection<Any?>): Boolean {
        val prevEnd = end

        // The backward walk keeps the indexes still to be visited valid after each removeAt and
        // end decrement.
        for (i in end - 1 downTo offset) {
            if (!elements.contains(list[i])) {
                list.removeAt(i)
                end--
            }
        }

        return prevEnd != end
    }

    override fun set(index: Int, element: Any?): Any? {
        checkIndex(index, this)
        return list.set(index + offset, element)
    }

    override fun subList(fromIndex: Int, toIndex: Int): MutableList<Any?> {
        checkSubListIndexes(this, fromIndex, toIndex)
        // Passes this window as the backing list; with offset 2, subList(1,3) maps its index 0 to
        // this window's index 1 and so to underlying index 3.
        return ArrayDequeSubList(this, fromIndex, toIndex)
    }

    override fun add(index: Int, element: Any?) {
        list.add(index + offset, element)
        end++
    }

    override fun listIterator(index: Int): MutableListIterator<Any?> {
        return ArrayDequeIterator(index, this)
    }

    override fun addAll(elements: Collection<Any?>): Boolean {
        // Inserts at end, the first position past the window, and returns false only when the
        // input is empty.
        list.addAll(end, elements)
        end += elements.size
        return elements.isNotEmpty()
    }

    override fun removeAt(index: Int): Any? {
        checkIndex(index, this)
        return list.removeAt(index + offset).also { end-- }
    }
}
