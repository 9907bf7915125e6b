/*
 * Builds the two confirmation dialogs for removing a shopping list: deleting it, or leaving a
 * shared one. Both public functions format the list name into their question, then hand it and a
 * confirm-label resource to one private AlertDialog builder, so the two differ only in wording.
 * Confirming calls onConfirm and nothing else, so the caller must stop showing the dialog; Cancel,
 * back and an outside tap all call onDismiss.
 */
package app.dialog

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import de.tellanex.app.R

/** The delete dialog ListDialogLambda restarts (kind 0): asks before [listName] is deleted. */
@Composable
fun showListDialog(listName: String, onConfirm: () -> Unit, onDismiss: () -> Unit, modifier: Modifier = Modifier) =
    removeListDialog(stringResource(R.string.shopping_list_delete_question, listName), R.string.shopping_delete, onConfirm, onDismiss, modifier)

/** The shared list's dialog ListDialogLambda restarts (other kinds): asks before the user leaves [listName]. */
@Composable
fun showListSharingDialog(listName: String, onConfirm: () -> Unit, onDismiss: () -> Unit, modifier: Modifier = Modifier) =
    removeListDialog(stringResource(R.string.shopping_list_leave_question, listName), R.string.shopping_list_leave_confirm, onConfirm, onDismiss, modifier)

/**
 * confirm is a string resource id, resolved inside the button, so callers pass an R.string id, not
 * ready text.
 */
@Composable
private fun removeListDialog(question: String, confirm: Int, onConfirm: () -> Unit, onDismiss: () -> Unit, modifier: Modifier) {
    AlertDialog(
        onDismissRequest = onDismiss,
        modifier = modifier,
        text = { Text(question) },
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(confirm)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.shopping_cancel)) } },
    )
}
