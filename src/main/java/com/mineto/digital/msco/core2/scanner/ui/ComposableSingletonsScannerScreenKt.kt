/*
 * Holds one fixed composable lambda for the scanner screen: the close button label, read from a
 * string resource and drawn in the theme's labelLarge style.
 */
package com.mineto.digital.msco.core2.scanner.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.mineto.digital.msco.core.R

internal object ComposableSingletonsScannerScreenKt {
  internal val `lambda-1`: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(R.string.sc_button_close),
      style = MaterialTheme.typography.labelLarge,
    )
  }
}
