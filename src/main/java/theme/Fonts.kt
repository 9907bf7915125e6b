/*
 * Single place for the app's font families.
 */
package theme

import androidx.compose.ui.text.font.FontFamily

/** The app's font families; the display face is the system's. */
object Fonts {
    val display = FontFamily.Default
}
