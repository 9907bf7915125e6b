/*
 * Wraps two Material 3 containers with the app's parameter sets: an alert dialog with confirm and
 * dismiss buttons, and a modal bottom sheet. Both pass their arguments straight through, so the
 * caller owns visibility and sheet state and stops composing them once they are dismissed.
 */
package app.ui

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** The app's confirmation dialog: a title, a message, confirm and dismiss. */
@Composable
fun AppDialog(
    message: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    title: String? = null,
    confirmText: String,
    dismissText: String,
) {
    // A back press or a tap outside calls onDismiss, the same callback as the dismiss button. A
    // null title passes no title slot.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onConfirm) { Text(confirmText) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(dismissText) } },
        modifier = modifier,
        title = title?.let { { Text(it) } },
        text = { Text(message) },
    )
}

/** The app's modal bottom sheet. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppModalBottomSheet(
    onDismissRequest: () -> Unit,
    sheetState: SheetState,
    containerColor: Color,
    content: @Composable ColumnScope.() -> Unit,
) {
    // sheetState is handed through unchanged, so the caller drives showing and hiding.
    ModalBottomSheet(onDismissRequest = onDismissRequest, sheetState = sheetState, containerColor = containerColor, content = content)
}
