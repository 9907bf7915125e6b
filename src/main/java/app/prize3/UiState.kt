package app.prize3

/**
 * UiState is the state of the prize screen.
 *
 * @param isError is whether or not an error occured.
 * @param prizeState is the state of the prize selection.
 */
data class UiState(
    val isError: Boolean = false,
    val prizeState: PrizeState = PrizeStateIdle,
)
