package app.home

import androidx.compose.runtime.MutableState
import repository.RaffleRepository

/**
 * When the coupon error flag of the state is set, calls the repository and then resets the error flow.
 */
suspend fun stateCheckCoroutine(
    repository: RaffleRepository,
    promotionId: String,
    viewModel: HomeViewModel,
    stateHolder: MutableState<RaffleUiState>
) {
    // Reads the state once, so the check sees a single snapshot; an unset coupon flag leaves the
    // repository and the error flow untouched.
    val currentState = stateHolder.value
    if (currentState.showCouponError) {
        repository.loadPromotion(promotionId)
        viewModel.errorFlow.value = false
    }
}
