/*
 * Collects the tracker's observed flow into a StateCollector2; the coroutineScope argument is
 * unused.
 */
package app.coupon

import kotlinx.coroutines.CoroutineScope

class ObserveStateLambda(private val viewModel: RewardsViewModel) {

    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        viewModel.tracker.observe().collect(
            StateCollector2(viewModel, 1)
        )
    }
}
