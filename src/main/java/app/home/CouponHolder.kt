package app.home

import app.coupon.model.Coupon

/**
 * A coupon together with its remaining days.
 */
data class CouponHolder(
    val coupon: Coupon,
    val remainingDays: Int
)
