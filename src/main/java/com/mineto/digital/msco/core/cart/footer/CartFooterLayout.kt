/*
 * Defines the cart footer contract: a view, its pay button, a listener, and a three-way state that
 * drives what the footer shows.
 */
package com.mineto.digital.msco.core.cart.footer

import android.view.View
import com.mineto.digital.msco.core.cart.evaluation.CartEvaluation

interface CartFooterLayout {
    val view: View
    val payButton: PayButton

    fun setState(state: State)

    fun setListener(cartFooterListener: CartFooterListener)

    sealed class State {
        object Loading: State()
        object Error: State()
        data class ReadyForPayment(val cartEvaluation: CartEvaluation): State()
    }
}
