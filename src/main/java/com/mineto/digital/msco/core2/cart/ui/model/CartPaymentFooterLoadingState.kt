package com.mineto.digital.msco.core2.cart.ui.model

/** The payment footer while the cart is being evaluated. */
data object CartPaymentFooterLoadingState : CartPaymentFooterState()
