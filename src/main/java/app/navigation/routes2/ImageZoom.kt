/*
 * Serializable navigation route carrying an image URL, a memory cache key and a status-bar icon
 * flag, encoded under a fixed serial name.
 */
package app.navigation.routes2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.tellanex.core.presentation.navigation.Routes.ProductDetail.ImageZoom")
data class ImageZoom(
    val imageUrl: String,
    val memoryCacheKey: String,
    val hasDarkStatusBarIcons: Boolean = true
) {
    companion object
}
