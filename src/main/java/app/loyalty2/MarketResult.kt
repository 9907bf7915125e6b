/*
 * Holds an optional selected market, which may be null.
 */
package app.loyalty2

data class MarketResult(
    val market: SelectedMarket?
)
