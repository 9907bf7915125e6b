package app.coupon.ui

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

suspend fun CouponLoadCoroutine(
    snackbarHostState: SnackbarHostState,
    message: String,
    viewModel: CouponViewModel,
    uiState: State<UiState>
) {
    // Nothing to report unless the state asks for the coupon error
    if (!uiState.value.showCouponError) {
        return
    }

    // showSnackbar suspends until the snackbar is dismissed, so the save below only starts after
    // that.
    snackbarHostState.showSnackbar(message)

    // Once the error was shown, hand the current coupon over to the repository
    viewModel.couponFlow.value.coupon?.let { coupon ->
        viewModel.viewModelScope.launch {
            // Launched in viewModelScope so the save is not cancelled when the calling composition
            // scope ends.
            CouponSaveCoroutine(viewModel, coupon)
        }
    }
}
