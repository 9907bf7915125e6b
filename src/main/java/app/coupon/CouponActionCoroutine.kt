package app.coupon

import coupon.Coupon
import kotlinx.coroutines.CoroutineScope
import shopping.ListItemOp

/**
 * Coroutine for processing coupon add/increase actions.
 * Resolves the coupon's item, fetches the shopping list, adds the item to it
 * and tracks the outcome.
 */
internal suspend fun CoroutineScope.couponActionCoroutine(
    pendingCoupon: Coupon,
    viewModel: RewardsViewModel
) {
    // The item is resolved and the list loaded before adding, so both calls finish in order; a
    // failure in either stops the coroutine before anything is tracked.
    val item = viewModel.getResolvedItem(pendingCoupon)
    val shoppingList = viewModel.loadShoppingList()
    // Create tracks both a coupon activation and a list add; Update tracks only the quantity
    // increase.
    when (viewModel.resultHandler.addToShoppingList(shoppingList, item)) {
        ListItemOp.Create -> {
            viewModel.dependencies.graph.trackers.couponActivation.trackCouponAdd(pendingCoupon)
            viewModel.dependencies.graph.trackers.shoppingListAdd.trackAddToShoppingList(pendingCoupon)
        }
        ListItemOp.Update -> viewModel.dependencies.graph.trackers.shoppingListIncrease.trackShoppingListIncrease(pendingCoupon)
    }
}
