/*
 * Sealed root for a cart row's button state; QuantityButtonState is one subtype.
 */
package com.mineto.digital.msco.core2.cart.ui.model

sealed class CartItemButtonState
