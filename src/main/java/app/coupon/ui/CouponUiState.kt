package app.coupon.ui

import androidx.compose.ui.graphics.Color
import app.coupon.model.Coupon

/**
 * Defaults describe the initial loading state before the first coupon arrives.
 */
data class UiState(
    val isLoading: Boolean = true,
    val coupon: Coupon? = null,
    val subtitle: String = "",
    val buttonColorHighlight: Color = Color.Red,
    val remainingDays: Int = 0,
    val remainingDaysColor: Color = Color.Gray,
    val showCouponError: Boolean = false,
)
