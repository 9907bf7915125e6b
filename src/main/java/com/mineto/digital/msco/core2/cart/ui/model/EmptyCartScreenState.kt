package com.mineto.digital.msco.core2.cart.ui.model

/** The cart holds no items. */
data object EmptyCartScreenState : CartScreenState()
