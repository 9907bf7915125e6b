/*
 * Reloads by calling collectCoupons on the held data source only.
 */
package app.coupon

import t0.k1_2

class ReloadRaffleState(private val dataSource: k1_2) {
    suspend fun reload() {
        collectCoupons(dataSource)
    }
}
