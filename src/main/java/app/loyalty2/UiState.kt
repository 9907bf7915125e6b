/*
 * Screen state: loading flag, market selection, developer-mode flag and account-button flag.
 */
package app.loyalty2

data class UiState(
    val isLoading: Boolean,
    val market: MarketSelection,
    val isDeveloperMode: Boolean,
    val showAccountButton: Boolean
)
