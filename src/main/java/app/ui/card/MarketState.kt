package app.ui.card

/**
 * Sealed so every market state is known where it is matched.
 */
sealed interface MarketState
