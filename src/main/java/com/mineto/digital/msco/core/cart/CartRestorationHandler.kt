/*
 * Declares how confirmation for a persisted cart is requested: the params carry the cart plus the
 * restore and discard callbacks handed to the subclass.
 */
package com.mineto.digital.msco.core.cart

abstract class CartRestorationHandler {

    data class CartRestorationConfirmationRequestParams(
        val persistedCart: PersistedCart,
        val onRestore: Runnable,
        val onDiscard: Runnable,
    )

    abstract fun showCartRestorationConfirmation(params: CartRestorationConfirmationRequestParams)
}
