/*
 * Describes the most recently added cart item as one kind of scanner overlay state.
 */
package com.mineto.digital.msco.core2.scanner.ui.model

import com.mineto.digital.msco.core2.cart.ui.model.CartItemButtonState

/**
 * regularUnitPrice is text, not a number, and thumbnailUrl and regularUnitPrice may be null.
 */
data class LastAddedCartItemState(
    val id: String,
    val thumbnailUrl: String?,
    val ageRestricted: Boolean,
    val name: String,
    val regularUnitPrice: String?,
    val cartItemButtonState: CartItemButtonState,
) : ScannerOverlayState()
