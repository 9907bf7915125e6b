/*
 * Serializable route for one market's detail; marketId is required and brochureId is optional.
 */
package app.navigation.routes2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Status bar icons default to dark.
 */
@Serializable
@SerialName("com.example.core.presentation.navigation.Routes.Market.Detail")
data class MarketDetail(
    val marketId: String,
    val brochureId: String? = null,
    val hasDarkStatusBarIcons: Boolean = true,
)
