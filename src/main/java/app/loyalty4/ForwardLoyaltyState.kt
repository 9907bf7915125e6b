/*
 * Builds a flow that emits one empty coupon list, then completes.
 */
package app.loyalty4

import app.coupon.Coupon
import kotlinx.coroutines.flow.flow

suspend inline fun forwardLoyaltyState() = flow {
    val coupons = emptyList<Coupon>()
    emit(coupons)
}
