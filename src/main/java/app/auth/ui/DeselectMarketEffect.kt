/*
 * Clears the market's selected flag for the session through the view model's repository. Then,
 * only when the state holds a loaded market, it sends a deselect event for the detail screen,
 * keyed by that market's internal id.
 */
package app.auth.ui

import shoppinglist.ShoppingListAction
import app.tracking.MarketScreens

class DeselectMarketEffect(private val viewModel: MarketsViewModel) {

    suspend operator fun invoke() {
        viewModel.repository.setMarketSelected(false, viewModel.sessionId.uuid)
        val market = viewModel.state.value.content as? MarketLoaded
        val marketId = market?.market?.internalId
        if (marketId != null) {
            val eventTracker = viewModel.navigator.graph.analytics.eventTracker
            eventTracker.client.sendOfferEvent(
                MarketScreens.detail,
                ShoppingListAction.DeselectMarket,
                eventTracker.params.forMarket(marketId),
            )
        }
    }
}
