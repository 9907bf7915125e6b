/*
 * Button state subtype that carries a cart row's item quantity.
 */
package com.mineto.digital.msco.core2.cart.ui.model

data class QuantityButtonState(
    val quantity: Int
) : CartItemButtonState()
