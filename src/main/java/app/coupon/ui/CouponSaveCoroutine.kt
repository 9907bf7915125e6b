/*
 * Hands a coupon to pendingRepository.save from a suspending context.
 */
package app.coupon.ui

import app.coupon.model.Coupon

suspend fun CouponSaveCoroutine(viewModel: CouponViewModel, coupon: Coupon) {
    viewModel.pendingRepository.save(coupon)
}
