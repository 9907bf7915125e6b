/*
 * Defines the theme's text styles and a preview that renders one sample line per style. Five
 * styles use scFontFamily. titleSmall, bodyMedium and bodySmall leave the font family unset, so
 * they render in the default font family. The preview reads styles from MscoTypography directly
 * rather than from MaterialTheme.typography, so it shows exactly the values declared here.
 */
package com.mineto.digital.msco.core2.ui.theme

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp

/**
 * Text styles of the MSCO theme. Styles that are not set use the Material defaults.
 */
val MscoTypography = Typography(
    displaySmall = TextStyle(
        fontFamily = scFontFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 22.sp,
        lineHeight = 28.sp,
    ),
    headlineLarge = TextStyle(
        fontFamily = scFontFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 30.sp,
        lineHeight = 38.sp,
    ),
    headlineSmall = TextStyle(
        fontFamily = scFontFamily,
        fontWeight = FontWeight.Bold,
        fontSize = 14.sp,
        lineHeight = 20.sp,
    ),
    titleSmall = TextStyle(
        fontWeight = FontWeight.Bold,
        fontSize = 16.sp,
        lineHeight = 22.sp
    ),
    bodyLarge = TextStyle(
        fontFamily = scFontFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp,
        lineHeight = 22.sp
    ),
    bodyMedium = TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = 14.sp,
        lineHeight = 20.sp
    ),
    bodySmall = TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = 12.sp,
        lineHeight = 16.sp
    ),
    labelLarge = TextStyle(
        fontFamily = scFontFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp,
        lineHeight = 22.sp
    )
)

@Composable
@Preview
private fun AppTypographyPreview() {
    // Wrapping in MscoTheme gives the sample lines the theme's colors, as they would have on real
    // screens.
    MscoTheme {
        // Scaffold paints the theme background and sets the content color for the Text children;
        // its inner padding parameter is not applied here.
        Scaffold {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Lines do not follow the declaration order; each label names the style it uses,
                // so a mismatched style is easy to spot.
                Text(text = "Headline large", style = MscoTypography.headlineLarge)
                Text(text = "Headline small", style = MscoTypography.headlineSmall)
                Text(text = "Display small", style = MscoTypography.displaySmall)
                Text(text = "Title small", style = MscoTypography.titleSmall)
                Text(text = "Body large", style = MscoTypography.bodyLarge)
                Text(text = "Body medium", style = MscoTypography.bodyMedium)
                Text(text = "Body small", style = MscoTypography.bodySmall)
                Text(text = "Label large", style = MscoTypography.labelLarge)
            }
        }
    }
}
