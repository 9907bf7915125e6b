/*
 * Wraps content in MaterialTheme, always with the light MSCO color scheme and MscoTypography.
 */
package com.mineto.digital.msco.core2.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
public fun MscoTheme(content: @Composable () -> Unit) {
  MaterialTheme(
    colorScheme = mscoLightColorScheme(),
    typography = MscoTypography,
    content = content
  )
}
