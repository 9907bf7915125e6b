/*
 * Shows the message in a snackbar when the goal state flags an error, then launches a status
 * refresh.
 */
package app.coupon.ui

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

suspend fun CouponStatusCoroutine(
    snackbarHostState: SnackbarHostState,
    message: String,
    viewModel: GoalViewModel,
    uiState: State<GoalUiState>
) {
    // Nothing to report unless the state asks for the error
    if (!uiState.value.showError) {
        return
    }

    snackbarHostState.showSnackbar(message)

    // showSnackbar suspends until the snackbar is dismissed, so the refresh starts only after
    // that.
    viewModel.viewModelScope.launch {
        viewModel.refreshStatus()
    }
}
