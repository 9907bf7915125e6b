/*
 * Supplies the scan overlay with its add-to-cart product layout, creating a new
 * DefaultAddToCartProductLayout for the given context on each call.
 */
package com.mineto.digital.msco.core.overlay

import android.content.Context
import com.mineto.digital.msco.core.views.list_items.AddToCartProductLayout
import com.mineto.digital.msco.core.views.list_items.DefaultAddToCartProductLayout

class DefaultScanOverlayAddToCartLayoutFactory : ScanOverlayAddToCartLayoutFactory {
    override fun createScanOverlayAddToCartLayout(context: Context): AddToCartProductLayout =
        DefaultAddToCartProductLayout(context)
}
