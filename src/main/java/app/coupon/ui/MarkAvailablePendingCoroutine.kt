package app.coupon.ui

import app.coupon.model.Coupon
import app.coupon.model.CouponState

/**
 * Writes the pending status via availableRepository, not couponRepository.
 */
suspend fun MarkAvailablePendingCoroutine(viewModel: CouponViewModel, coupon: Coupon) {
    // Update coupon status to Available Pending in the store
    viewModel.availableRepository.store.updateStatus(coupon.couponId, CouponState.AvailablePending)
}
