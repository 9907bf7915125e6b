package app.theme;

import graphics.BaseColors;

import material.ColorSchemes;
import material.ThemeColorScheme;

public abstract class AppTheme {
    /**
     * Argument order is positional, so swapping two entries silently swaps roles; palette colors
     * are paired with white or black content colors.
     */
    public static final ThemeColorScheme appColorScheme = ColorSchemes.create(AppColors.paletteColor1, BaseColors.white, AppColors.paletteColor1, BaseColors.white, AppColors.paletteColor2, BaseColors.white, AppColors.paletteColor2, BaseColors.white, AppColors.paletteColor3, BaseColors.white, AppColors.paletteColor3, BaseColors.white, BaseColors.white, AppColors.paletteColor5, BaseColors.white, AppColors.paletteColor5, BaseColors.white, AppColors.paletteColor5, BaseColors.black, -1048560);
}
