/*
 * Shows a dialog asking whether to restore a saved cart, and its message states how many products
 * that cart holds. The dialog cannot be cancelled, so the user must pick an action: cancel runs
 * the request's discard callback and the default action runs its restore callback. Each dialog
 * built here is given the handler's current show and dismiss listeners.
 */
package com.mineto.digital.msco.core.cart

import android.content.Context
import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core.alert.Action
import com.mineto.digital.msco.core.alert.MscoDialog

class DefaultCartRestorationHandler(private val context: Context) : CartRestorationHandler() {

    /**
     * This is read only when a dialog is built, so setting it later does not change a dialog that
     * is already on screen.
     */
    var onShowListener: Runnable? = null
    var onDismissListener: Runnable? = null

    override fun showCartRestorationConfirmation(
        params: CartRestorationConfirmationRequestParams
    ) {
        with(
            MscoDialog(context).apply {
                setTitle(R.string.sc_persisted_cart_title)
                // The total is passed twice: once to choose the plural form and once as the format
                // argument, so one product and three products get different wording.
                message = (
                    this@DefaultCartRestorationHandler.context.resources.getQuantityString(
                        R.plurals.sc_persisted_cart_message,
                        params.persistedCart.totalNumberOfProducts,
                        params.persistedCart.totalNumberOfProducts
                    )
                )
                actions.add(
                    Action.Cancel(
                        title = this@DefaultCartRestorationHandler.context.getString(R.string.sc_button_cancel)
                    ) {
                        params.onDiscard.run()
                    }
                )
                actions.add(
                    Action.Default(
                        title = this@DefaultCartRestorationHandler.context.getString(R.string.sc_persisted_cart_restore),
                        action = {
                            params.onRestore.run()
                        }
                    )
                )
                onShowListener = this@DefaultCartRestorationHandler.onShowListener
                onDismissListener = this@DefaultCartRestorationHandler.onDismissListener
                isCancelable = false
            }
        ) {
            show()
        }
    }
}
