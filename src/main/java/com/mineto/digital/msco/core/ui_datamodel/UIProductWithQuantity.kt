/*
 * Lists the members the views read. description, pricePerUnit, unit and badges default to null, so
 * implementations may leave them out, while every other property must be supplied. scannedCode is
 * the only mutable one, so the code that produced a product can be attached after the product is
 * created.
 */
package com.mineto.digital.msco.core.ui_datamodel

import com.mineto.digital.msco.core.networking.image.ImageUris
import com.mineto.digital.msco.core.networking.product.AddToCartAction
import com.mineto.digital.msco.util.scanner.ScannedCode

/** A product as the scan and cart views show it, with the quantity it has in the cart. */
interface UIProductWithQuantity {
    val productId: String
    val productNumber: String
    val productName: String
    val description: String? get() = null
    val price: Double?
    val mainImage: ImageUris?
    val pricePerUnit: String? get() = null
    val unit: String? get() = null
    val badges: List<String>? get() = null
    val offer: Boolean
    val ageRestricted: Boolean
    val isCacheable: Boolean
    val addToCartAction: AddToCartAction?
    val maxQuantity: Int
    val canManuallyIncreaseQuantity: Boolean
    val resolutionState: ResolutionState
    var scannedCode: ScannedCode?
    val quantityInCart: Int
}
