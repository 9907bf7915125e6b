package com.mineto.digital.msco.core2.scanner.ui.model

/** The cart button's total while the cart is being evaluated. */
data object TotalPriceLoading : CartButtonTotalPrice()
