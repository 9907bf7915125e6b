/*
 * Builds the inserters that place scan-and-go views into a host ViewGroup. Full-screen views are
 * appended on top, the scanner view is inserted at index 0 so it sits beneath the rest, and
 * product item views are pinned above the cart button. Full-screen and scanner views both take
 * their layout params from one overridable method.
 */
package com.mineto.digital.msco.core.scanning

import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.mineto.digital.msco.core.cart.CartButton
import com.mineto.digital.msco.core.main.ScanOverlayInserter
import com.mineto.digital.msco.core.main.ViewInserter

open class DefaultScanAndGoViewManager : ScanAndGoViewInsertionManager {

    override fun createFullScreenViewInserter(containerLayout: ViewGroup): ViewInserter {
        return ViewInserter { view ->
            containerLayout.addView(view, createFullscreenLayoutParams())
        }
    }

    override fun createScanOverlayInserter(containerLayout: ViewGroup, cartButton: CartButton): ScanOverlayInserter {
        // If the container is not already a ConstraintLayout, a new one is created and added to it
        // once, here, and every later product item view goes into that nested layout instead.
        val layout: ConstraintLayout = if (containerLayout is ConstraintLayout) containerLayout else {
            ConstraintLayout(containerLayout.context).also {
                containerLayout.addView(it)
            }
        }

        return object : ScanOverlayInserter {
            override fun addProductItemView(view: View) {
                // width 0 = match constraints
                layout.addView(view, ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT))
                // sides: 3 = top, 4 = bottom, 6 = start, 7 = end; id 0 = parent
                ConstraintSet().apply {
                    // Cloning the layout's current constraints first keeps the constraints of
                    // views already placed when applyTo rewrites them; the connections rely on
                    // view.id and cartButton.id identifying those views.
                    clone(layout)
                    connect(view.id, 4, cartButton.id, 3)
                    connect(view.id, 6, 0, 6)
                    connect(view.id, 7, 0, 7)
                    applyTo(layout)
                }
            }

            override fun removeProductItemView(view: View) {
                layout.removeView(view)
            }
        }
    }

    /**
     * Index 0 puts the scanner first in the container's drawing order, behind views that are
     * already present or added later.
     */
    override fun createScannerViewInserter(containerLayout: ViewGroup): ScanController.ScannerViewInserter = ScanController.ScannerViewInserter { scannerView ->
        containerLayout.addView(scannerView, 0, createFullscreenLayoutParams())
    }

    open fun createFullscreenLayoutParams(): ViewGroup.LayoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT
    )
}
