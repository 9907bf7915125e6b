package app.coupon

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine that updates the raffle entry in the preferences.
 */
internal suspend fun CoroutineScope.loadRaffleCoroutine(
    viewModel: RewardsViewModel
) {
    // The whole coroutine is this single preferences update.
    viewModel.preferences.updateRaffle()
}
