package app.coupon.ui

import app.result2.LoyaltyUiState

/**
 * UI state of the mission detail screen.
 */
data class UiState(
    val mission: LoyaltyUiState,
    val showMissionActivationError: Boolean,
)
