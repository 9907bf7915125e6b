/*
 * Serializable navigation route carrying a coupon UUID, an optional image URL and a status-bar
 * icon flag, encoded under a fixed serial name.
 */
package app.navigation.routes2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.tellanex.core.presentation.navigation.Routes.Benefits.Detail")
data class BenefitsDetail(
    val couponUuid: String,
    val imageUrl: String? = null,
    val hasDarkStatusBarIcons: Boolean = true
) {
    /**
     * Prints the short name Detail, which is the last segment of the serial name.
     */
    override fun toString(): String =
        "Detail(couponUuid=$couponUuid, imageUrl=$imageUrl, hasDarkStatusBarIcons=$hasDarkStatusBarIcons)"

    companion object
}
