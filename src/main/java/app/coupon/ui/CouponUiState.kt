/*
 * Holds what the coupon detail screen renders, plus the mission detail state and its activation
 * error flag.
 */
package app.coupon.ui

import androidx.compose.ui.graphics.Color
import app.coupon.model.Coupon
import app.result2.LoadingResult
import app.result2.LoyaltyUiState

/**
 * The defaults describe a loading screen with no coupon, and CouponViewModel seeds its StateFlow
 * with them.
 */
data class UiState(
    val isLoading: Boolean = true,
    val coupon: Coupon? = null,
    val subtitle: String = "",
    val buttonColorHighlight: Color = Color.Red,
    val remainingDays: Int = 0,
    val remainingDaysColor: Color = Color.Gray,
    val showCouponError: Boolean = false,
    // The mission detail's state (the second UiState of this package, app/coupon/ui/UiState.kt).
    val mission: LoyaltyUiState = LoadingResult(),
    val showMissionActivationError: Boolean = false,
)
