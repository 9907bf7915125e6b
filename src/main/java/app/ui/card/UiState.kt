/*
 * Screen state that combines the entered postal code, the market lookup state and an optional
 * brochure id.
 */
package app.ui.card

data class UiState(
    val postalCode: String,
    val marketState: MarketState,
    val brochureId: String?,
)
