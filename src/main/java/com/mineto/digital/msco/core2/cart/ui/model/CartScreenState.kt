/*
 * Sealed root for cart screen states; CartWithItemsScreenState is one subtype.
 */
package com.mineto.digital.msco.core2.cart.ui.model

sealed class CartScreenState
