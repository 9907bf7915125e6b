/*
 * A sealed prize state whose idle case is a data object.
 */
package app.prize3

/** The prize screen's prize: [PrizeStateIdle] until it is loaded, then the [Prize]. */
sealed interface PrizeState

data object PrizeStateIdle : PrizeState
