/*
 * Refreshes the coupon named by the navigation route's couponUuid.
 */
package app.coupon.ui

suspend fun RefreshCouponCoroutine(viewModel: CouponViewModel) {
    viewModel.refreshService.refresh(viewModel.route.couponUuid)
}
