/*
 * Holds a themed "Click me" label and a SecondaryButton sample that passes that same label lambda
 * as its content.
 */
package com.mineto.digital.msco.core2.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.mineto.digital.msco.core2.ui.theme.MscoTypography

internal object SecondaryButtonSingletons {
    internal val lambda1 : @Composable (RowScope.() -> Unit) = { Text("Click me", style = MscoTypography.titleSmall) }

    /**
     * onClick is empty, so a tap does nothing.
     */
    internal val lambda2: @Composable (() -> Unit) = { SecondaryButton(onClick = {}, content = lambda1) }

}
