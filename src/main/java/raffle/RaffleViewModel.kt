/*
 * Holds the raffle screen's state in a flow, which fetchRaffle replaces wholesale.
 */
package raffle

import androidx.lifecycle.ViewModel
import app.promotion.SelectedMarketSource
import app.raffle2.RaffleRepository
import kotlinx.coroutines.flow.MutableStateFlow

/** The raffle game's loading step: the raffle of the user's market region, found by its id. */
class RaffleViewModel(
    val raffleRepository: RaffleRepository,
    val marketRepository: SelectedMarketSource,
) : ViewModel() {
    internal val uiState = MutableStateFlow(UiState())

    internal suspend fun fetchRaffle(raffleId: String, imageSize: Int) {
        // A new UiState is built with only raffle set, so every other field falls back to its
        // default on each fetch. The state changes only after loadRaffleWithDelay returns.
        uiState.value = UiState(raffle = loadRaffleWithDelay(raffleId))
    }
}
