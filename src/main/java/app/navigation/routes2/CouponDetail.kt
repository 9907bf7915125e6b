/*
 * Serializable navigation route carrying a coupon UUID and a status-bar icon flag, encoded under a
 * fixed serial name rather than its class name.
 */
package app.navigation.routes2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.tellanex.core.presentation.navigation.Routes.Benefits.Loyalty.CouponDetail")
data class CouponDetail(
    val couponUuid: String,
    val hasDarkStatusBarIcons: Boolean = true
) {
    companion object
}
