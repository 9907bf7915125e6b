/*
 * Builds the add-to-cart product layout for the scan overlay from a given Context.
 */
package com.mineto.digital.msco.core.overlay;

import android.content.Context;

import com.mineto.digital.msco.core.views.list_items.AddToCartProductLayout;

public interface ScanOverlayAddToCartLayoutFactory {
    AddToCartProductLayout createScanOverlayAddToCartLayout(Context context);
}
