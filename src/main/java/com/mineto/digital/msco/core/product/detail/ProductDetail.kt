/*
 * Holds a product's detail fields as one immutable data record that satisfies
 * UIProductWithQuantity, except for the cart quantity, which is asked of the shared cart
 * repository by productId on every read. Because quantityInCart is a body getter, not a
 * constructor property, it is left out of equals, hashCode, copy and toString.
 */
package com.mineto.digital.msco.core.product.detail

import com.mineto.digital.msco.core.cart.CartRepositoryProvider
import com.mineto.digital.msco.core.networking.image.ImageUris
import com.mineto.digital.msco.core.networking.product.AddToCartAction
import com.mineto.digital.msco.core.ui_datamodel.ResolutionState
import com.mineto.digital.msco.core.ui_datamodel.UIProductWithQuantity
import com.mineto.digital.msco.util.scanner.ScannedCode

/**
 * scannedCode is the only var, so it alone can be reassigned after construction and it still
 * counts in equality.
 */
data class ProductDetail(
    override val productId: String,
    override val productNumber: String,
    override val productName: String,
    override val description: String?,
    override val price: Double?,
    override val mainImage: ImageUris?,
    override val pricePerUnit: String?,
    override val unit: String?,
    override val badges: List<String>?,
    override val offer: Boolean,
    override val ageRestricted: Boolean,
    override val isCacheable: Boolean,
    override val addToCartAction: AddToCartAction?,
    override val maxQuantity: Int,
    override val canManuallyIncreaseQuantity: Boolean,
    override val resolutionState: ResolutionState,
    override var scannedCode: ScannedCode?
) : UIProductWithQuantity {
    // Always read live from the cart repository, not stored in the data class
    override val quantityInCart: Int
        get() = CartRepositoryProvider.repository.getQuantity(productId)
}
