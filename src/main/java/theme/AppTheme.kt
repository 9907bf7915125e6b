/*
 * Wraps MaterialTheme with the app's defaults; callers can override only the colour scheme.
 */
package theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import app.theme.AppTextStyles
import app.theme.AppTheme.appColorScheme

/** The first commit's type scale (app/theme/AppThemeDefaults.java): Material's fifteen slots in order, the sizes it gives. */
private val appTypography = Typography(
    TextStyle(fontSize = 24.sp), TextStyle(fontSize = 20.sp), TextStyle(fontSize = 18.sp), TextStyle(), TextStyle(fontSize = 15.sp),
    TextStyle(fontSize = 13.sp), TextStyle(), TextStyle(), TextStyle(), TextStyle(fontSize = 15.sp), TextStyle(fontSize = 13.sp),
    TextStyle(fontSize = 12.sp), TextStyle(), TextStyle(), TextStyle(fontSize = 11.sp),
)

/** The app's Material theme: the colour scheme of app.theme.AppTheme, the shapes of AppTextStyles and the type scale above. */
@Composable
fun AppTheme(colorScheme: ColorScheme? = null, content: @Composable () -> Unit) {
    // The positional Typography order gives displayLarge 24sp, displayMedium 20, displaySmall 18,
    // headlineMedium 15, headlineSmall 13, bodyLarge 15, bodyMedium 13, bodySmall 12 and
    // labelSmall 11. The other slots get an empty TextStyle with no size instead of Material's
    // defaults. A null colorScheme falls back to appColorScheme.
    MaterialTheme(colorScheme = colorScheme ?: appColorScheme, shapes = AppTextStyles.headlineStyle, typography = appTypography, content = content)
}
