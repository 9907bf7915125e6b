package raffle

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState

/**
 * Shows [message] when loading the raffle failed.
 */
internal suspend fun SnackbarHostState.retryLoad(
    message: String,
    uiState: MutableState<UiState>,
) {
    // Nothing is shown unless the state is in error.
    if (!uiState.value.isError) return
    showSnackbar(message)
}
