/*
 * Snapshot of a saved cart with its timestamp, items and vouchers.
 */
package com.mineto.digital.msco.core.cart

import com.mineto.digital.msco.core.db.greendao.PersistedCartItem
import com.mineto.digital.msco.core.db.greendao.PersistedVoucher

data class PersistedCart(

    val timestamp: Long,
    private val siteId: String,
    val cartItems: List<PersistedCartItem>,
    val vouchers: List<PersistedVoucher>

) {
    /**
     * Adds up the item quantities: quantities 2 and 3 give 5, and an empty cart gives 0.
     */
    val totalNumberOfProducts get() = cartItems.fold(0, { acc, cartItem -> acc + cartItem.quantity })
}
