/*
 * A screen for linking a card number, driven by the employee card view model's state. The card
 * state decides what is shown. If a card is linked, the screen shows its number with a remove
 * button. Otherwise it shows an input field with a link button, and both typing and submitting go
 * to the view model, which reports validity back through isInputInvalid. Removal asks for
 * confirmation in a dialog whose visibility is local UI state. The success dialog, by contrast,
 * follows the view model's scan result and is closed through the view model.
 */
package app.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.employee.EmployeeCardScanResult
import app.employee.EmployeeCardViewModel
import de.tellanex.app.R

/**
 * The employee card (as ComposeHelpers.EmployeeCardScreen lays it out): linked or not, the card
 * number typed in and linked, a confirmed removal, the success dialog, and the way to the account
 * management. The camera scanner sheet is left out (the camera is a device).
 */
@Composable
fun EmployeeCardScreen(
    onAccountManagementClick: () -> Unit,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: EmployeeCardViewModel = hiltViewModel(),
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // This is plain remember, not rememberSaveable, so an open removal dialog does not survive a
    // configuration change.
    var showRemoveDialog by remember { mutableStateOf(false) }
    // Both branches and the success dialog read this one card snapshot.
    val card = uiState.cardState
    Column(modifier.fillMaxSize().padding(16.dp)) {
        TextButton(onClick = onBackClick) { Text(stringResource(R.string.more_back)) }
        Text(stringResource(R.string.employee_card_title), style = MaterialTheme.typography.headlineSmall)
        Text(
            stringResource(if (card.isAvailable) R.string.employee_card_linked else R.string.employee_card_not_linked),
            modifier = Modifier.padding(vertical = 8.dp),
        )
        if (card.isAvailable) {
            Text(card.cardNumber, style = MaterialTheme.typography.titleLarge)
            OutlinedButton(onClick = { showRemoveDialog = true }, modifier = Modifier.padding(vertical = 8.dp)) {
                Text(stringResource(R.string.employee_card_remove))
            }
        } else {
            OutlinedTextField(
                value = uiState.input,
                onValueChange = viewModel::onInputChange,
                label = { Text(stringResource(R.string.employee_card_number)) },
                isError = uiState.isInputInvalid,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
            )
            Button(onClick = viewModel::onSubmitClick, modifier = Modifier.padding(vertical = 8.dp)) {
                Text(stringResource(R.string.employee_card_link))
            }
        }
        TextButton(onClick = onAccountManagementClick) { Text(stringResource(R.string.settings_account_management)) }
    }
    if (showRemoveDialog) {
        AlertDialog(
            onDismissRequest = { showRemoveDialog = false },
            text = { Text(stringResource(R.string.employee_card_remove_question)) },
            confirmButton = {
                TextButton(onClick = {
                    viewModel.onRemoveConfirmed()
                    showRemoveDialog = false
                }) { Text(stringResource(android.R.string.ok)) }
            },
            dismissButton = { TextButton(onClick = { showRemoveDialog = false }) { Text(stringResource(android.R.string.cancel)) } },
        )
    }
    // The dialog shows as long as the scan result is Success. It goes away only when the view
    // model changes that result, and both the dismiss request and the OK button call
    // onEmployeeCardSuccessDialogDismiss.
    if (card.scanResult == EmployeeCardScanResult.Success) {
        AlertDialog(
            onDismissRequest = viewModel::onEmployeeCardSuccessDialogDismiss,
            text = { Text(stringResource(R.string.employee_card_success)) },
            confirmButton = { TextButton(onClick = viewModel::onEmployeeCardSuccessDialogDismiss) { Text(stringResource(android.R.string.ok)) } },
        )
    }
}
