/*
 * Sends the analytics events that match how a coupon leaves the shopping list. The view model
 * resolves the coupon, customTabsIntent decides the removal outcome against the loaded shopping
 * list, and that result's ordinal picks which trackers run.
 */
package app.coupon

import analytics.CouponAnalytics
import config.ConfigStore
import coupon.Coupon
import kotlin.NoWhenBranchMatchedException
import kotlinx.coroutines.CoroutineScope
import tracking.CouponDeactivation
import tracking.ShoppingListCoupons

class DeactivateOrRemoveCouponLambda(
    viewModel: RewardsViewModel,
    coupon: Coupon
) {

    private val viewModel: RewardsViewModel = viewModel
    private val coupon: Coupon = coupon

    /**
     * The coroutineScope parameter is never read.
     */
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        val resolveCoupon = viewModel.resolveCoupon(coupon)
        val blockerResult = viewModel.customTabsIntent.resolveRemoval(
            viewModel.loadShoppingList(),
            resolveCoupon
        )

        // First result: the coupon is deactivated and removed, second: only its quantity is decreased
        when (blockerResult.ordinal) {
            // Deactivation and list removal are tracked as two separate events, in that order,
            // both with the constructor's coupon rather than the resolved one.
            0 -> {
                (((viewModel.messenger.value as ConfigStore).instance as CouponAnalytics).couponDeactivate as CouponDeactivation)
                    .track(coupon)
                (((viewModel.messenger.value as ConfigStore).instance as CouponAnalytics).shoppingListRemove as ShoppingListCoupons)
                    .trackRemove(coupon)
            }
            1 -> {
                (((viewModel.messenger.value as ConfigStore).instance as CouponAnalytics).quantityDecrease as ShoppingListCoupons)
                    .trackQuantityDecrease(coupon)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
