package app.raffle2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class StartupLoader(
    private val viewModel: LoyaltyViewModel,
) {
    /**
     * Both loads run concurrently; total wait is the slower of the two, and a failure in either
     * propagates from its await.
     */
    suspend fun invoke(scope: CoroutineScope): Pair<Any?, Any?> {
        val updateRequester = this.viewModel
        val first = scope.async { UpdateInfoFetcher(updateRequester).invoke() }
        val second = scope.async { InitialDataLoader(updateRequester).invoke() }
        val it = first.await()
        val it2 = second.await()
        return Pair(it, it2)
    }
}
