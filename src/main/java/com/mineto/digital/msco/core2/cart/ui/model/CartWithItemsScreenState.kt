/*
 * Screen state for a cart with product rows, loyalty totals, total quantity and footer state; only
 * productIdToBeRemoved has a default, null.
 */
package com.mineto.digital.msco.core2.cart.ui.model

import com.mineto.digital.msco.core.networking.cart.TotalCustomerLoyalty

data class CartWithItemsScreenState(
    val productCartItemStates: List<ProductCartItemState>,
    val productIdToBeRemoved: String? = null,
    val totalCustomerLoyalty: TotalCustomerLoyalty?,
    val totalQuantity: Int,
    val cartPaymentFooterState: CartPaymentFooterState
) : CartScreenState()
