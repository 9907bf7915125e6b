/*
 * Row model for one product; price, deposit and discount are nullable strings, and quantityButton
 * holds the row's button state.
 */
package com.mineto.digital.msco.core2.cart.ui.model

data class ProductCartItemState(
    val id: String,
    val badge: String?,
    val imageUrl: String?,
    val ageRestricted: Boolean,
    val name: String,
    val deposit: String?,
    val priceForOne: String?,
    val totalPrice: String?,
    val discount: String?,
    val quantityButton: CartItemButtonState
)
