/*
 * Polls the repository once a minute and emits the value p returns for its market flow, until the
 * calling coroutine is cancelled. The first emission comes only after the first one-minute wait.
 */
package app.loyalty2

import app.data.MarketRepository
import app.market.Market
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import qi.p
import kotlin.time.Duration.Companion.minutes

internal suspend fun collect(
    repository: MarketRepository,
    collector: FlowCollector<Market?>,
) {
    while (currentCoroutineContext().isActive) {
        delay(1.minutes)
        collector.emit(
            repository.marketFlow().p()
        )
    }
}
