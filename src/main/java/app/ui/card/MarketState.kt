package app.ui.card

/**
 * Sealed so every market state is known where it is matched.
 */
sealed interface MarketState

/** The markets are still being looked up. */
data object Loading : MarketState

/** The markets near the searched place, nearest first. */
data class Loaded(val markets: List<app.market.MarketWithDistance>) : MarketState

/** The markets could not be looked up: no location, no place for the postal code, or no markets read. */
data object Failed : MarketState
