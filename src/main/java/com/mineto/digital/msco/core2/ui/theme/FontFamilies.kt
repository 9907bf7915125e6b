package com.mineto.digital.msco.core2.ui.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.mineto.digital.msco.core.R

/** A single family covering four weights, so text style weight alone picks the file. */
val scFontFamily: FontFamily = FontFamily(
    Font(R.font.sc_font_bold, FontWeight.Bold),
    Font(R.font.sc_font_medium, FontWeight.Medium),
    Font(R.font.sc_font_regular, FontWeight.Normal),
    Font(R.font.sc_font_semibold, FontWeight.SemiBold)
)
