package app.coupon.ui

import app.coupon.model.Coupon
import app.coupon.model.CouponState

/**
 * Writes only the pending status; nothing here waits for a later confirmed state.
 */
suspend fun ActivatePendingCoroutine(viewModel: CouponViewModel, coupon: Coupon) {
    // Update coupon status to Activated Pending in the store
    viewModel.couponRepository.store.updateStatus(coupon.couponId, CouponState.ActivatedPending)
}
