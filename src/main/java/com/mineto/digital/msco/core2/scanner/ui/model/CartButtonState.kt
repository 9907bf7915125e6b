/*
 * Holds the cart button's total item count together with its total price state.
 */
package com.mineto.digital.msco.core2.scanner.ui.model

data class CartButtonState(
    val totalQuantity: Int,
    val totalPriceState: CartButtonTotalPrice,
)
