/*
 * Holds a replaceable add-to-cart layout factory, DefaultScanOverlayAddToCartLayoutFactory unless
 * assigned; @JvmStatic gives Java static access.
 */
package com.mineto.digital.msco.core.overlay

import com.mineto.digital.msco.util.util.mutableLazy

/**
 * Java-friendly proxy for [ScanOverlayAddToCartLayoutFactory]
 */
object ScanOverlayAddToCartLayoutFactoryProvider {
    @JvmStatic
    var factory: ScanOverlayAddToCartLayoutFactory by mutableLazy {
        DefaultScanOverlayAddToCartLayoutFactory()
    }
}
