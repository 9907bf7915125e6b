/*
 * An overlay state that carries a list of ProductDetail entries for the product chooser.
 */
package com.mineto.digital.msco.core2.scanner.ui.model

import com.mineto.digital.msco.core.product.detail.ProductDetail

data class ProductChooserState(
    val products: List<ProductDetail>,
) : ScannerOverlayState()
