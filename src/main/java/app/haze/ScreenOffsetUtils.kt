/*
 * Finds where the root view of the node's View sits on screen and packs x and y with F7.l_2.k. A
 * two-element array kept per thread is reused, so each thread allocates it only once.
 */
package app.haze

import android.view.View
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

internal object ScreenOffsetUtils {
    val locationBuffer: ThreadLocal<IntArray> = ThreadLocal()

    fun getScreenOffset(node: h1.k): Long {
        val arr = locationBuffer.get() ?: IntArray(2).also { locationBuffer.set(it) }
        val localView = AndroidCompositionLocals_androidKt.f
        val view = h1.f_2.i(node, localView) as View
        val rootView = view.getRootView()
        rootView.getLocationOnScreen(arr)
        return F7.l_2.k(arr[0], arr[1])
    }
}
