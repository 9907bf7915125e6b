package app.home

import androidx.compose.runtime.MutableState
import repository.RaffleRepository

/**
 * When the mission error flag of the state is set, calls the repository and then resets the loading flow.
 */
suspend fun activityCheckCoroutine(
    repository: RaffleRepository,
    promotionId: String,
    viewModel: HomeViewModel,
    stateHolder: MutableState<RaffleUiState>
) {
    // Reads the state once; when the mission flag is unset, nothing is reloaded and the loading
    // flow keeps its value.
    val currentState = stateHolder.value
    if (currentState.showMissionError) {
        repository.loadPromotion(promotionId)
        viewModel.loadingFlow.value = false
    }
}
