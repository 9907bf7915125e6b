/*
 * Emits the market loaded for the configured location once right away, then again at each minute
 * boundary for as long as the calling coroutine stays active.
 */
package app.auth.ui

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import model.Market
import java.time.LocalTime
import kotlin.time.Duration.Companion.seconds

class PeriodicRefreshLoop(
    private val viewModel: MarketsViewModel,
    private val config: Market
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(viewModel.loader.loadMarket(config.location))
        while (currentCoroutineContext().isActive) {
            // Wait until the start of the next minute before reloading.
            delay((60 - LocalTime.now().second).seconds)
            collector.emit(viewModel.loader.loadMarket(config.location))
        }
    }
}
