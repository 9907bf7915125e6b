/*
 * Forwards values from both flows, interleaved as they arrive, into the view model's events, and
 * suspends until both flows complete.
 */
package app.raffle2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.merge

class StateCollector(
    private val first: Flow<Any?>,
    private val second: Flow<Any?>,
    private val viewModel: LoyaltyViewModel,
) {
    suspend fun invoke() {
        merge(first, second).collect { viewModel.events.emit(it) }
    }
}
