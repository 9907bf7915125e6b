package com.mineto.digital.msco.core2.cart.ui.model

/**
 * Prices and deposit are preformatted strings; null means that value is absent for the item.
 */
data class ProductCartItemState(
    val id: String,
    val customerLoyaltyBadge: String?,
    val thumbnailUrl: String?,
    val ageRestricted: Boolean,
    val name: String,
    val deposit: String?,
    val regularUnitPrice: String?,
    val regularTotalPrice: String?,
    val discountedTotalPrice: String?,
    val cartItemButtonState: CartItemButtonState
)
