/*
 * The screen's state wrapper. PostalSearchViewModel maps every searchState value into a new
 * instance of it.
 */
package app.ui.state

data class UiState(
    val searchState: SearchState
)
