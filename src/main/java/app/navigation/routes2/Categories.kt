/*
 * Serializable navigation route for a categories screen, optionally focused on one category UUID.
 */
package app.navigation.routes2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName pins the serialized route name.
 */
@Serializable
@SerialName("com.example.core.presentation.navigation.Routes.Offer.Categories")
data class Categories(
    val focusCategoryUuid: String? = null,
    val hasDarkStatusBarIcons: Boolean = true
)
