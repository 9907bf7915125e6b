/*
 * Builds the app's Material 3 light colour scheme. Only the eight named slots differ from
 * lightColorScheme's defaults, and secondary and onBackground share one resource.
 */
package com.mineto.digital.msco.core2.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import com.mineto.digital.msco.core.R

/**
 * Fixed colours that do not come from resources: the first is one packed ARGB Long, and the rest
 * are 0–255 channels with full alpha.
 */
private val mscoGrey300 = Color(4291611852L)
private val mscoBlue100 = Color(229, 239, 249, 255)
private val mscoBlue800 = Color(0, 101, 203, 255)
private val mscoGreen800 = Color(0, 125, 62, 255)

/**
 * Builds the light scheme from app color resources, so it must run inside composition and
 * re-reads the resources when they change.
 */
@Composable
fun mscoLightColorScheme(): ColorScheme = lightColorScheme(
    primary = colorResource(R.color.sc_payment),
    secondary = colorResource(R.color.sc_high_contrast_on_neutral),
    tertiary = mscoGreen800,
    primaryContainer = mscoBlue100,
    onBackground = colorResource(R.color.sc_high_contrast_on_neutral),
    outline = mscoGrey300,
    error = colorResource(R.color.sc_failure),
    inversePrimary = mscoBlue800
)
