package theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The app's Material theme; the scheme pairs the palette of app.theme.AppTheme with white or
 * black content colours, in the same roles.
 */
val appColorScheme: ColorScheme = lightColorScheme(
    primary = Color(0xFFCD1414),
    onPrimary = Color.White,
    primaryContainer = Color(0xFFCD1414),
    onPrimaryContainer = Color.White,
    secondary = Color(0xFFAE0F0A),
    onSecondary = Color.White,
    secondaryContainer = Color(0xFFAE0F0A),
    onSecondaryContainer = Color.White,
    tertiary = Color(0xFFD94E4E),
    onTertiary = Color.White,
    tertiaryContainer = Color(0xFFD94E4E),
    onTertiaryContainer = Color.White,
    background = Color.White,
    onBackground = Color(0xFF404B5B),
    surface = Color.White,
    onSurface = Color(0xFF404B5B),
    surfaceVariant = Color.White,
    onSurfaceVariant = Color(0xFF404B5B),
    scrim = Color.Black,
)

@Composable
fun AppTheme(colorScheme: ColorScheme? = null, content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = colorScheme ?: appColorScheme, content = content)
}
