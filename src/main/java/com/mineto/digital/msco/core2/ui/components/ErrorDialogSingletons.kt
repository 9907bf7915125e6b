/*
 * Holds two composable lambdas as shared single instances: a close-button label taken from string
 * resources, and a sample ErrorDialog.
 */
package com.mineto.digital.msco.core2.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.mineto.digital.msco.core.R

internal object ErrorDialogSingletons {
    internal val lambda1 : @Composable (RowScope.() -> Unit) = { Text(stringResource(R.string.sc_button_close)) }

    /**
     * Its empty trailing lambda makes the dialog's callback do nothing.
     */
    internal val lambda2: @Composable (() -> Unit) = { ErrorDialog(errorMessage = "This is an example error message") {} }

}
