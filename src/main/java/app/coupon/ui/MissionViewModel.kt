/*
 * Exposes the mission detail screen's state as a StateFlow built by observing one mission, whose
 * id comes from the navigation route saved in the SavedStateHandle. The flow starts with an empty
 * LoadingResult, and every emitted mission is wrapped in UiState with the activation error flag
 * set to false. The activate, reset and refresh actions each launch a coroutine in viewModelScope,
 * so they stop when the view model is cleared.
 */
package app.coupon.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.result2.LoadingResult
import app.loyalty5.LoyaltyMission
import app.loyalty.MissionUseCases
import app.loyalty.activation.ActivateMissionUseCase
import app.loyalty.refresh.RefreshMissionUseCase
import app.loyalty.status.ResetMissionStatusUseCase
import app.navigation.routes2.MissionDetail
import app.tracking.MissionTracker
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * MissionViewModel - Manages the state of a loyalty mission detail screen:
 * observes the mission, activates it, resets its status and refreshes it.
 */
class MissionViewModel(
    missionUseCases: MissionUseCases,
    private val activateMissionUseCase: ActivateMissionUseCase,
    private val resetMissionStatusUseCase: ResetMissionStatusUseCase,
    private val savedStateHandle: SavedStateHandle,
    private val trackingUseCase: MissionTracker,
    private val refreshMissionUseCase: RefreshMissionUseCase,
) : ViewModel() {

    /**
     * The route is decoded once and reused by state, reset and refresh.
     */
    private val navArgs by lazy { savedStateHandle.toRoute<MissionDetail>() }

    /**
     * Upstream keeps running for 5 seconds after the last collector leaves, so resubscribing
     * within that window does not restart observation.
     */
    val state = missionUseCases.observeLoyaltyMission(navArgs.missionId)
        .map { mission -> UiState(mission = mission, showMissionActivationError = false) }
        .onCompletion { }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = UiState(
                mission = LoadingResult(),
                showMissionActivationError = false
            )
        )

    fun activateMission(mission: LoyaltyMission) {
        viewModelScope.launch {
            activateMissionUseCase.activate(mission.id)
            // Tracking runs only after activate returns; if activate throws, this call is skipped.
            trackingUseCase.trackActivate(mission)
        }
    }

    /** Clears the stored status of the current mission. */
    fun resetMissionStatus() {
        viewModelScope.launch {
            resetMissionStatusUseCase.reset(navArgs.missionId)
        }
    }

    /**
     * Unlike the other actions, this returns the launched Job, so callers can join or cancel the
     * refresh.
     */
    fun refreshMission() = viewModelScope.launch {
        refreshMissionUseCase.refresh(navArgs.missionId)
    }
}
