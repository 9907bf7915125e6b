/*
 * Wraps a Material AlertDialog without a dismiss button: tapping outside or pressing back calls
 * onDismiss, and only the confirm button calls onConfirm.
 */
package dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/** A dialog with a title, a message and one confirming button. */
@Composable
fun ConfirmationDialog(title: String, message: String, confirmButtonText: String, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onConfirm) { Text(confirmButtonText) } },
        title = { Text(title) },
        text = { Text(message) },
    )
}
