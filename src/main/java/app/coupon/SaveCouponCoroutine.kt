package app.coupon

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine that loads an entry from the shopping list cache and hands its
 * value, together with the given key, to the navigator.
 */
internal suspend fun CoroutineScope.saveCouponCoroutine(
    key: String,
    viewModel: RewardsViewModel
) {
    // invalidateEntry returns the entry whose value is used next, so it must run before
    // navigation.
    val item = viewModel.shoppingListCache.invalidateEntry()
    // The key is passed through unchanged; only the value comes from the cache.
    viewModel.dependencies.graph.actions.navigator.open(key, item.value)
}
