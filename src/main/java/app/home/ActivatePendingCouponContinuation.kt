/*
 * Asks the coupon repository to set the given coupon's state to ActivatedPending.
 */
package app.home

import app.coupon.Coupon
import app.coupon.CouponState

suspend fun HomeViewModel.activatePendingCoupon(pendingActivateCoupon: Coupon) {
    couponRepository.activate(pendingActivateCoupon.identifier, CouponState.ActivatedPending)
}
