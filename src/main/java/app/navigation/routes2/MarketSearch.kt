/*
 * Serializable route for the market search screen, optionally tied to one brochure, with dark
 * status bar icons by default.
 */
package app.navigation.routes2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.core.presentation.navigation.Routes.Market.Search")
data class MarketSearch(
    val brochureId: String? = null,
    val hasDarkStatusBarIcons: Boolean = true
)
