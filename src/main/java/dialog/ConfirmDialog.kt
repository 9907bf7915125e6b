/*
 * A Material alert dialog with a title, a text and one confirm button; tapping outside it or
 * pressing back calls dismiss.
 */
package dialog

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A confirm click calls only confirm, so the caller has to close the dialog itself.
 */
@Composable
fun ConfirmDialog(
    title: String,
    text: String,
    confirmButtonText: String,
    confirm: () -> Unit,
    dismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    AlertDialog(
        onDismissRequest = dismiss,
        confirmButton = { TextButton(onClick = confirm) { Text(confirmButtonText) } },
        modifier = modifier,
        title = { Text(title) },
        text = { Text(text) },
    )
}
