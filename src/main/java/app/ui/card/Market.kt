/*
 * Immutable display data for one market row, with the distance already formatted as text and the
 * market's opening state.
 */
package app.ui.card

import app.openinghours.OpeningState

data class Market(
    val id: String,
    val internalId: String,
    val region: String,
    val name: String,
    val address: String,
    val distance: String,
    val openingState: OpeningState
)
