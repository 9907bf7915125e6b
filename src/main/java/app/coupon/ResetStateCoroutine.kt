package app.coupon

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine that resets the state to Default, clears the shopping list
 * cache and invokes the reset action.
 */
internal suspend fun CoroutineScope.resetStateCoroutine(
    viewModel: RewardsViewModel
) {
    // The state is reset first, then the cache cleared, so onReset runs only after both are done.
    viewModel.mutableState.value = RaffleState.Default
    viewModel.shoppingListCache.clear()
    viewModel.dependencies.graph.actions.onReset()
}
