/*
 * Holds the raffle screen's error flag and its loaded raffle.
 */
package raffle

import app.prize.Raffle

internal data class UiState(
    val isError: Boolean = false,
    val raffle: Raffle? = null,
)
