/*
 * Models the my-lists screen as a closed set of states, Loading among them.
 */
package app.lists

/** The my-lists screen: loading, or the active list with the user's lists (Data). */
sealed interface ListsUiState

data object Loading : ListsUiState
