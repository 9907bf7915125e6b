/*
 * Sealed root for payment footer states, extended by CartPaymentFooterEvaluatedState.
 */
package com.mineto.digital.msco.core2.cart.ui.model

sealed class CartPaymentFooterState
