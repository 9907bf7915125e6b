/*
 * Serializable route for one offer's detail; offerUuid is required and imageUrl is optional.
 */
package app.navigation.routes2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Status bar icons default to dark.
 */
@Serializable
@SerialName("com.example.core.presentation.navigation.Routes.Offer.Detail")
data class OfferDetail(
    val offerUuid: String,
    val imageUrl: String? = null,
    val hasDarkStatusBarIcons: Boolean = true
)
