/*
 * Contract for reading coupons as a stream and for changing one coupon's status by its id.
 */
package coupons

import app.coupon.model.Coupon
import app.coupon.model.CouponState
import kotlinx.coroutines.flow.Flow

/** The user's loyalty coupons: read as a live list, and their status written. */
interface CouponRepository {
    fun observeCoupons(): Flow<List<Coupon>>

    suspend fun updateStatus(couponId: String, state: CouponState)
}
