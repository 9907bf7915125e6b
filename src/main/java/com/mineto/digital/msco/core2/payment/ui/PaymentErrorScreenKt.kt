/*
 * Shows a PaymentErrorState's error in an ErrorDialog. The text comes either from a message sent
 * by the backend or from a string resource.
 */
package com.mineto.digital.msco.core2.payment.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.mineto.digital.msco.core2.payment.ui.model.PaymentErrorState
import com.mineto.digital.msco.core2.ui.components.ErrorDialog
import com.mineto.digital.msco.util.network.response.ErrorBackendMessage
import com.mineto.digital.msco.util.network.response.ErrorStringResource

@Composable
fun PaymentErrorScreen(
    uiState: PaymentErrorState,
    onErrorDismissed: () -> Unit,
) {
    // The when is used as an expression with no else, so these two branches must cover every
    // possible uiError type. Any new error kind needs its own branch here. The string resource is
    // resolved during composition.
    val errorText = when (uiState.uiError) {
        is ErrorBackendMessage -> uiState.uiError.message
        is ErrorStringResource -> stringResource(uiState.uiError.messageRes)
    }
    ErrorDialog(
        errorText,
        onErrorDismissed,
    )
}
