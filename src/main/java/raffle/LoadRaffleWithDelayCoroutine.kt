package raffle

import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withTimeout
import kotlin.time.Duration.Companion.seconds

/**
 * Load the raffle data, giving up after 30 seconds.
 *
 * @param raffleId The UUID of the [Raffle].
 */
internal suspend fun RaffleViewModel.loadRaffleWithDelay(raffleId: String): app.prize.Raffle {
    // A null market is passed on, which queries raffles with a null region.
    val market = marketRepository.selectedMarket().firstOrNull()
    // Throws TimeoutCancellationException when no matching raffle arrives within 30 seconds.
    return withTimeout(30.seconds) { findRaffle(market, raffleId) }
}
