package com.mineto.digital.msco.core2.cart.ui.model

/** An item that may be in the cart once only: its button removes it. */
data object RemoveButtonState : CartItemButtonState()
