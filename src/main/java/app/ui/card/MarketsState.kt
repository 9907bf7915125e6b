/*
 * A market state that holds the immutable market list whose last index decides which rows get
 * dividers.
 */
package app.ui.card

import kotlinx.collections.immutable.ImmutableList

data class MarketsState(val markets: ImmutableList<Market>) : MarketState
