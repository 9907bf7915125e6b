package com.mineto.digital.msco.core2.scanner.ui.model

/** The cart button's total before any evaluation, or after a failed one. */
data object TotalPriceUndetermined : CartButtonTotalPrice()
