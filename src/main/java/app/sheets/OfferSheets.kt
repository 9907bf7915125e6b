/*
 * Two pieces of offer UI: a confirm dialog and a bottom sheet of product recalls. In the dialog OK
 * calls onConfirm, and a back press or outside tap calls onDismiss. The sheet composes only while
 * sheetState.isOpen() holds, so the caller controls it through the sheet state.
 */
package app.sheets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.isOpen
import de.tellanex.app.R
import de.tellanex.core.data.productrecall.android.FirestoreProductRecall

/** Asks before the offer alert (a notification when the offer starts) is switched on. */
@Composable
fun OfferAlertConfirmDialog(onConfirm: () -> Unit, onDismiss: () -> Unit) {
    // There is no dismiss button; leaving without confirming goes through onDismissRequest.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(R.string.ok)) } },
        text = { Text(stringResource(R.string.offers_alert_confirm)) },
    )
}

/** The current product recalls; a tap opens one. Composed only while the sheet is open. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProductRecallSheet(
    sheetState: SheetState,
    recalls: List<FirestoreProductRecall>,
    onClick: (FirestoreProductRecall) -> Unit,
    onDismiss: () -> Unit,
) {
    // Returns before composing anything while the sheet is closed.
    if (!sheetState.isOpen()) return
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState) {
        Column {
            // An empty list gives an empty sheet; a tap calls onClick but does not close the sheet
            // itself.
            recalls.forEach { recall ->
                Text(recall.title, Modifier.clickable { onClick(recall) }.padding(16.dp))
            }
        }
    }
}
