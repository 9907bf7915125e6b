/*
 * Wraps Material 3 AlertDialog with no title and no dismiss button, so the caller decides in
 * onDismiss whether to clear the error.
 */
package com.mineto.digital.msco.core2.ui.components

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/** Shows an error message with a close button; both the button and dismissing call onDismiss. */
@Composable
fun ErrorDialog(
    errorMessage: String,
    onDismiss: () -> Unit,
) {
    // A back press and a tap outside the dialog both arrive as onDismissRequest.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss, content = ErrorDialogSingletons.lambda1) },
        text = { Text(errorMessage) },
    )
}
