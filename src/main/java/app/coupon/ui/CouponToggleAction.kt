/*
 * Builds a click callback that launches a coupon status update in the view model's scope and
 * records the matching analytics event.
 */
package app.coupon.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.coupon.model.Coupon

// action 0 activates the coupon, any other value deactivates it
fun CouponToggleAction(viewModel: CouponViewModel, coupon: Coupon, action: Int): () -> Unit = {
    when (action) {
        0 -> {
            viewModel.viewModelScope.launch { ActivatePendingCoroutine(viewModel, coupon) }
            // launch returns at once, so tracking does not wait for the store update to finish.
            viewModel.analytics.couponActivationTracker.track(coupon)
        }
        else -> {
            viewModel.viewModelScope.launch { MarkAvailablePendingCoroutine(viewModel, coupon) }
            viewModel.analytics.couponDeactivationTracker.track(coupon)
        }
    }
}
