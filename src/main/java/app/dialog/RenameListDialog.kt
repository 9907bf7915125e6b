/*
 * Shows a rename dialog whose one-line field starts from the list's current name. The edited text
 * lives in saveable state and goes to onAction on Save. Cancel, back or an outside tap call
 * onDismiss, and the dialog never closes itself.
 */
package app.dialog

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import de.tellanex.app.R

/** The rename dialog NameDialogLambda restarts (kind 0): starts from the list's [name], hands the typed one to [onAction]. */
@Composable
fun renameListDialog(name: String, onDismiss: () -> Unit, onAction: (String) -> Unit, modifier: Modifier = Modifier) {
    // Keyed by name: the typed text survives recomposition and configuration changes, but resets
    // to the new name when a different name is passed in.
    var text by rememberSaveable(name) { mutableStateOf(name) }
    // Save hands over the text exactly as typed, without trimming or comparing it to the old name.
    AlertDialog(
        onDismissRequest = onDismiss,
        modifier = modifier,
        title = { Text(stringResource(R.string.shopping_list_rename)) },
        text = { OutlinedTextField(value = text, onValueChange = { text = it }, label = { Text(stringResource(R.string.shopping_list_name)) }, singleLine = true) },
        confirmButton = { TextButton(onClick = { onAction(text) }) { Text(stringResource(R.string.shopping_list_save)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.shopping_cancel)) } },
    )
}
