/*
 * Holds the app's colours in one shared object: named text and surface colours, status colours for
 * the coupon detail, and a twenty-colour palette that AppTheme maps onto Material roles. Several
 * names are aliases of the same Color value, so changing a base colour also changes every alias
 * that reads it.
 */
package app.theme

import androidx.compose.ui.graphics.Color

/** Named text and surface colours the screens use, and the app's palette. */
object AppColors {
    val textPrimary = Color(0xFF1E1E1E)
    val textSecondary = Color(0xFF5F6368)
    val highlight = Color(0xFFF1F3F4)
    val accent = Color(0xFFCD1719)
    val overlay = Color(0xFFE0E0E0)
    val infoBackground = Color(0xFFE8F0FE)
    /**
     * These four aliases repeat textPrimary and textSecondary under other names. They are read
     * during object initialisation, which runs from top to bottom, so the base values must stay
     * declared above them.
     */
    val primaryText = textPrimary
    val secondaryText = textSecondary
    val couponHighlight = accent
    val Primary = textPrimary
    val TextLight = textSecondary
    // Status colours of the coupon detail (remaining days, button): green, orange, red, grey.
    val positive = Color(4278224168L)
    val warning = Color(4294940928L)
    /**
     * critical and neutral have no literals of their own; they reuse accent and textSecondary.
     */
    val critical = accent
    val neutral = textSecondary

    /**
     * Fixed palette of packed ARGB colors. Each literal is a 32-bit value with alpha in the top byte;
     * for example 4291630100 is above 0xFF000000 (4278190080), so it is fully opaque.
     * Values must stay within 0 to 4294967295, the unsigned 32-bit range; anything larger would
     * not be a single ARGB color.
     */
    val paletteColor1 = Color(4291630100L)
    val paletteColor2 = Color(4289597194L)
    val paletteColor3 = Color(4292431438L)
    /**
     * This has the same literal as warning, but the two are separate vals, so changing one leaves
     * the other as it is.
     */
    val paletteColor4 = Color(4294940928L)
    val paletteColor5 = Color(4282403675L)
    val paletteColor6 = Color(4286678930L)
    val paletteColor7 = Color(4290888905L)
    val paletteColor8 = Color(4293717487L)
    val paletteColor9 = Color(4285825684L)
    val paletteColor10 = Color(4294955520L)
    val paletteColor11 = Color(4278625101L)
    val paletteColor12 = Color(4284003407L)
    val paletteColor13 = Color(4278208170L)
    val paletteColor14 = Color(4294375158L)
    val paletteColor15 = Color(4278286970L)
    /**
     * This has the same literal as positive; they are separate vals.
     */
    val paletteColor16 = Color(4278224168L)
    val paletteColor17 = Color(4284903809L)
    val paletteColor18 = Color(4291905792L)
    val paletteColor19 = Color(4294833906L)
    val paletteColor20 = Color(4290384402L)
}
