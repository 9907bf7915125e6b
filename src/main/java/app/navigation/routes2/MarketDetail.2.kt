package app.navigation.routes2

import kotlinx.serialization.Serializable

/**
 * Icons default to dark; brochureId stays null unless given.
 */
@Serializable
data class MarketDetail(
    val marketId: String,
    val brochureId: String? = null,
    val hasDarkStatusBarIcons: Boolean = true,
)
