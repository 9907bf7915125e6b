package theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import app.theme.AppTextStyles
import app.theme.AppTheme.appColorScheme

/** The app's Material theme: the colour scheme of app.theme.AppTheme and the shapes of AppTextStyles. */
@Composable
fun AppTheme(colorScheme: ColorScheme? = null, content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = colorScheme ?: appColorScheme, shapes = AppTextStyles.headlineStyle, content = content)
}
