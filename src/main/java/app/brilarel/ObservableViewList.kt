/*
 * A list of root views that tells the listeners of a ViewListenerRegistry when a view is added or
 * removed by index. The registry's listeners are read on each such call. Add notifies before the
 * view is stored; removeAt notifies after it is gone.
 */
package app.brilarel

import android.view.View

// Tells the owner's listeners about every view that is added, or removed by index.
class ObservableViewList(private val owner: ViewListenerRegistry) : ArrayList<View>() {
    /**
     * Listeners run before the view is in the list, so they cannot find it here yet.
     */
    override fun add(element: View): Boolean {
        owner.listeners.forEach { it.onRootViewsChanged(element, true) }
        return super.add(element)
    }

    override fun contains(element: View): Boolean =
        super.contains(element)

    override fun indexOf(element: View): Int =
        super.indexOf(element)

    override fun lastIndexOf(element: View): Int =
        super.lastIndexOf(element)

    override fun remove(element: View): Boolean =
        super.remove(element)

    override fun removeAt(index: Int): View {
        // Removing first means a bad index throws before any listener is told.
        val item: View = super.removeAt(index)
        owner.listeners.forEach { it.onRootViewsChanged(item, false) }
        return item
    }
}
