/*
 * Holds state for posting a TaskDispatcher on a bottom sheet's view, built from a
 * BottomSheetBehavior or read from a Parcel. scheduleUpdate casts behavior and runnable to those
 * two types, so it expects an object from the behavior constructor.
 */
package parcel

import android.os.Parcel
import android.view.View
import android.widget.RemoteViews
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.dispatch.TaskDispatcher
import O6.d_2

class ViewState {

    var behavior: Any? = null

    var runnable: Any? = null
    var posted = false
    var peekHeight = 0

    /**
     * Reads a length, a LongArray and a RemoteViews array of that length, a flag where only 1
     * means true, then peekHeight, in that order.
     */
    constructor(source: Parcel) {
        val length = source.readInt()
        runnable = LongArray(length).apply { source.readLongArray(this) }
        behavior = arrayOfNulls<RemoteViews>(length).also {
            source.readTypedArray(it, RemoteViews.CREATOR)
            require(!it.contains(null)) { "null element found in $it." }
        }
        posted = source.readInt() == 1
        peekHeight = source.readInt()
    }

    constructor(behavior: BottomSheetBehavior<*>) {
        this.behavior = behavior
        runnable = TaskDispatcher(this, 24)
    }

    constructor()

    fun build(): d_2 {
        // Fails with IllegalArgumentException when runnable is null, as after the no-argument
        // constructor.
        require(runnable != null) { "execute parameter required" }

        @Suppress("UNCHECKED_CAST")
        return d_2(this, behavior as Array<p6.c_2>?, posted, peekHeight)
    }

    fun scheduleUpdate(bottom: Int) {
        val bottomSheet = (behavior as BottomSheetBehavior<*>).R ?: return
        if (bottomSheet.get() != null) {
            peekHeight = bottom
            // While posted is true, later calls only update peekHeight without posting again.
            if (!posted) {
                (bottomSheet.get() as View).postOnAnimation(runnable as TaskDispatcher)
                posted = true
            }
        }
    }
}
