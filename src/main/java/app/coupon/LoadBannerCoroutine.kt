package app.coupon

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine that updates the banner entry in the preferences.
 */
internal suspend fun CoroutineScope.loadBannerCoroutine(
    viewModel: RewardsViewModel
) {
    // The whole coroutine is this single preferences update.
    viewModel.preferences.updateBanner()
}
