package app.coupon

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine that stores the given source id in the preferences.
 */
internal suspend fun CoroutineScope.reloadRaffleCoroutine(
    sourceId: String,
    viewModel: RewardsViewModel
) {
    // Only persists the id; any reload has to be started by whoever observes the saved source.
    viewModel.preferences.saveSource(sourceId)
}
