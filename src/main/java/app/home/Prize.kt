/*
 * Pairs a prize from app.prize2 with a coupon state.
 */
package app.home

import app.coupon.CouponState

data class Prize(
    val data: app.prize2.Prize,
    val state: CouponState,
)
