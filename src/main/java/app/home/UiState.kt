/*
 * Internal snapshot combining auth state, separate loyalty UI states for coupons and missions, the
 * raffle screen state, and one error flag each for coupons and missions.
 */
package app.home

import app.auth3.AuthState
import app.result2.LoyaltyUiState

internal data class UiState(
    val authState: AuthState,
    val couponState: LoyaltyUiState,
    val missionState: LoyaltyUiState,
    val raffleState: LoyaltyScreenState,
    val showCouponError: Boolean,
    val showMissionError: Boolean
)
