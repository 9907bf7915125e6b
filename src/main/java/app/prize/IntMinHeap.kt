/*
 * Stores Int values as a binary heap in a list, with the largest at index 0. insert appends a
 * value and then sifts it up. pollMin replaces the root with the last element and then sifts down.
 * The same list backs the LayoutSource methods, which read items[0] as a LayoutItem.
 */
package app.prize

import app.item.LayoutItem
import app.layout.IndexedLayout
import app.layout.Layout
import app.layout.ListLayout
import app.runtime.ComposeUtils
import app.source.LayoutSource

class IntMinHeap : LayoutSource {

    @JvmField
    val items: MutableList<Any?>

    /**
     * Keeps the caller's list itself, so changes are shared both ways.
     */
    constructor(list: MutableList<Any?>, flag: Boolean) {
        items = list
    }

    constructor(colors: MutableList<Any?>) {
        items = colors
    }

    constructor() {
        items = ArrayList()
    }

    override fun isSingleton() = items.size == 1 && (items[0] as LayoutItem).isFixed()

    override fun createLayout(): Layout {
        // Requires a non-empty list.
        if ((items[0] as LayoutItem).isFixed()) {
            return IndexedLayout(1, items)
        } else {
            return ListLayout(items)
        }
    }

    override fun getItems() = items

    fun insert(value: Int) {
        // Only the root and the last element are checked for duplicates.
        if (items.isNotEmpty() && ((items[0] as Int) == value || (items.last() as Int) == value)) {
            return // value is already at one end
        }
        var currentIndex = items.size
        items.add(value)//append

        // sift up
        while (currentIndex > 0) {
            // The parent is (i-1)/2, so index 4 gives 5 ushr 1 minus 1 = 1.
            val parentIndex = (currentIndex + 1).ushr(1) - 1
            val parent = items[parentIndex] as Int
            // Larger values rise past smaller parents, so index 0 holds the maximum.
            if (value <= parent) {
                break // we found the place
            }

            items[currentIndex] = parent

            currentIndex = parentIndex
        }
        items[currentIndex] = value
    }

    fun pollMin(): Int {
        if (items.isEmpty()) {
            ComposeUtils.throwError("Set is empty")
            // Stops here even if throwError returns.
            throw NullPointerException()
        }

        val result = items[0] as Int

        // Removes every copy of the result that reaches the root, so a repeated value comes out
        // once.
        while (items.isNotEmpty() && (items[0] as Int) == result) {

            items[0] = items.last()
            items.removeAt(items.size - 1)

            // sift down
            val size = items.size
            var i = 0
            // Size 5 gives half 2, so only nodes 0 and 1 have children.
            val half = size ushr 1 // loop while a non-leaf
            while (i < half) {
                var child = (i + 1) * 2 - 1 // start with the left child
                var c = items[child] as Int
                val right = child + 1
                if (right < size && (items[right] as Int) > c) {
                    c = items[right.also { child = it }] as Int
                }
                if (c <= items[i] as Int) {
                    break
                }

                // swap
                val value = items[i]
                items[i] = items[child]
                items[child] = value

                i = child
            }
        }

        return result
    }
}
