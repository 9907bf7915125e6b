/*
 * Holds a themed "Click me" label and a PrimaryButton sample that reuses it, so both share one
 * lambda instance.
 */
package com.mineto.digital.msco.core2.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.mineto.digital.msco.core2.ui.theme.MscoTypography

internal object PrimaryButtonSingletons {
    internal val lambda1 : @Composable (RowScope.() -> Unit) = { Text("Click me", style = MscoTypography.titleSmall) }

    /**
     * The onClick handler is empty, so a tap has no effect.
     */
    internal val lambda2: @Composable (() -> Unit) = { PrimaryButton(onClick = {}, content = lambda1) }

}
