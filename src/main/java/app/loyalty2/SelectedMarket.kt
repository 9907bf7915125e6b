/*
 * Pairs a market with its opening state as one kind of market selection.
 */
package app.loyalty2

import app.market.Market
import app.opening.OpeningState

data class SelectedMarket(
    val market: Market,
    val openingState: OpeningState,
) : MarketSelection
