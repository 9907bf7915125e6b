/*
 * Builds the app's single light Material colour scheme once, when the object is first read, from
 * palette colours 1, 2, 3 and 5. Each container role reuses its main colour, so primary and
 * primaryContainer look alike. Surfaces and background are white while surfaceTint is black.
 */
package app.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color

object AppTheme {
    /**
     * Palette colors are paired with white or black content colors; the roles not named keep
     * Material's defaults.
     */
    val appColorScheme: ColorScheme = lightColorScheme(primary = AppColors.paletteColor1, onPrimary = Color.White, primaryContainer = AppColors.paletteColor1, onPrimaryContainer = Color.White, secondary = AppColors.paletteColor2, onSecondary = Color.White, secondaryContainer = AppColors.paletteColor2, onSecondaryContainer = Color.White, tertiary = AppColors.paletteColor3, onTertiary = Color.White, tertiaryContainer = AppColors.paletteColor3, onTertiaryContainer = Color.White, background = Color.White, onBackground = AppColors.paletteColor5, surface = Color.White, onSurface = AppColors.paletteColor5, surfaceVariant = Color.White, onSurfaceVariant = AppColors.paletteColor5, surfaceTint = Color.Black)
}
