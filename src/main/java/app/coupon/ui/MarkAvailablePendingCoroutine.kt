package app.coupon.ui

import model.Coupon
import model.CouponState

/**
 * Writes the pending status via availableRepository, not couponRepository.
 */
suspend fun MarkAvailablePendingCoroutine(viewModel: CouponViewModel, coupon: Coupon) {
    // Update coupon status to Available Pending in the store
    viewModel.availableRepository.store.updateStatus(coupon.couponUuid, CouponState.AvailablePending)
}
