/*
 * Suspends until the view model's state first holds a loaded market, then records a market detail
 * screen view for that market's internal id. The null branch is reached only if the state flow
 * completes.
 */
package app.auth.ui

import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import app.tracking.MarketScreens

class SelectMarketEffect(private val viewModel: MarketsViewModel) {

    suspend operator fun invoke() {
        val market = viewModel.state.map { it.content }.filterIsInstance<MarketLoaded>().firstOrNull()
        if (market != null) {
            val screenTracker = viewModel.navigator.graph.analytics.screenTracker
            screenTracker.client.track(
                MarketScreens.detail,
                properties = screenTracker.params.forMarket(market.market.internalId),
            )
        }
    }
}
