/*
 * Callback that accepts a ProductDetail and discards it without reading it, so invoking it has no
 * effect.
 */
package com.mineto.digital.msco.core2.scanner.ui

import com.mineto.digital.msco.core.product.detail.ProductDetail

internal object ScannerPreviewIgnoreProductDetail : (ProductDetail) -> Unit {
    override operator fun invoke(it: ProductDetail) {
    }
}
