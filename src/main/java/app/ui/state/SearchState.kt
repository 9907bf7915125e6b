/*
 * Models search states as objects of one sealed interface, so a when over them can be exhaustive.
 */
package app.ui.state

/**
 * State of the postal code search: nothing yet, running, found markets ([Success]) or none.
 */
sealed interface SearchState

data object None : SearchState

data object Searching : SearchState

data object NoResults : SearchState
