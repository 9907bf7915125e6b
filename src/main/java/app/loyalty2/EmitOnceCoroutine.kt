/*
 * Emits a single null market into the collector and returns.
 */
package app.loyalty2

import app.market.Market
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun collect(
    collector: FlowCollector<Market?>,
) {
    collector.emit(null)
}
