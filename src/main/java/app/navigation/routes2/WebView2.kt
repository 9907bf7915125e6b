/*
 * Serializable route that shows a web page; title and url are both required, with no defaults.
 */
package app.navigation.routes2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.core.presentation.navigation.Routes.More.WebView")
data class WebView2(
    val title: String,
    val url: String,
)
