/*
 * Evaluated footer case holding totals as strings; totalDiscount alone may be null.
 */
package com.mineto.digital.msco.core2.cart.ui.model

data class CartPaymentFooterEvaluatedState(
    val discountedTotalPrice: String,
    val totalDiscount: String?
) : CartPaymentFooterState()
