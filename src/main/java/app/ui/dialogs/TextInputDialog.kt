/*
 * Shows a dialog that asks for one line of text and hands it back on confirm. The edited text
 * lives in saveable state inside the dialog, so it survives configuration changes and callers only
 * see it through onConfirm.
 */
package app.ui.dialogs

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier

/** Dialog with one text field that starts at [initialValue]; confirm hands on the edited text. */
@Composable
fun TextInputDialog(
    title: String,
    message: String,
    confirmText: String,
    onConfirm: (String) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    initialValue: String = "",
) {
    // initialValue is read only on first composition; changing it later does not reset the field.
    val text = rememberSaveable { mutableStateOf(initialValue) }
    // There is no dismiss button, so cancelling happens only through a back press or a tap
    // outside, which call onDismiss.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = { onConfirm(text.value) }) { Text(confirmText) } },
        modifier = modifier,
        title = { Text(title) },
        text = {
            Column {
                Text(message)
                OutlinedTextField(value = text.value, onValueChange = { text.value = it }, singleLine = true)
            }
        },
    )
}
