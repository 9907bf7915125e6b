/*
 * Renders the coupon screen inside a loading layout driven by uiState. It shows an empty state
 * when there is no coupon. Otherwise it shows the coupon details, wired to activate and deactivate
 * callbacks built by CouponToggleAction.
 */
package app.coupon.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import components.CouponDetails
import components.CouponEmptyState
import loading.ContentLoadingLayout

@Composable
fun CouponScreenContent(
    uiState: State<UiState>,
    viewModel: CouponViewModel,
    content: @Composable () -> Unit,
    onClose: () -> Unit,
    paddingValues: PaddingValues
) {
    ContentLoadingLayout(
        uiState.value.isLoading,
        {},
        Modifier.padding(paddingValues)
    ) {
        val coupon = uiState.value.coupon
        if (coupon == null) {
            CouponEmptyState(null)
        } else {
            // Remembered with the view model and coupon as keys, so each callback keeps its
            // identity across recompositions and is rebuilt only when a key changes; 0 selects
            // activation.
            val onActivate = remember(viewModel, coupon) { CouponToggleAction(viewModel, coupon, 0) }
            // Passing 1 takes the else branch of CouponToggleAction, which deactivates.
            val onDeactivate = remember(viewModel, coupon) { CouponToggleAction(viewModel, coupon, 1) }
            CouponDetails(
                coupon,
                uiState.value.subtitle,
                uiState.value.buttonColorHighlight,
                uiState.value.remainingDays,
                uiState.value.remainingDaysColor,
                onActivate,
                onDeactivate,
                content,
                onClose,
                null
            )
        }
    }
}
