package com.mineto.digital.msco.core2.cart.ui

/** A product's id as the cart screen hands it back to its caller. */
typealias ProductId = String
