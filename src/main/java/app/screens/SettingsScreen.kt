/*
 * Builds the settings page from the view model's account state. A back button, title and sign-in
 * line come first. Sign-out and account management appear only when logged in, and the employee
 * card row only when its feature is on. The privacy link is always shown. Account ids are drawn on
 * top in the same Box when either is present. Sign-out and the card switch call the view model;
 * the links navigate.
 */
package app.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import app.account.AccountScreenContent
import app.account.AccountScreenState
import app.account.SettingsViewModel
import app.consent.ConsentRoute
import app.employee.EmployeeCardRoute
import app.navigation.routes2.AccountManagementRoute
import de.tellanex.app.R

/**
 * Route SettingsRoute: the sign-in state with sign-out, the employee card (linked number and its
 * switch), privacy and notifications, the account management, and (in debuggable builds) the
 * loyalty and customer ids.
 */
@Composable
fun SettingsScreen(navController: NavHostController, viewModel: SettingsViewModel = hiltViewModel()) {
    // The cast's type argument is erased, so only the StateFlow part is checked at runtime; the
    // suppression covers that warning.
    @Suppress("UNCHECKED_CAST")
    val state by (viewModel.uiState as kotlinx.coroutines.flow.StateFlow<AccountScreenState>).collectAsStateWithLifecycle()
    // A Box, so AccountScreenContent is laid over the column in the same space instead of below
    // it.
    Box(Modifier.fillMaxSize()) {
        Column(Modifier.fillMaxSize().padding(16.dp)) {
            TextButton(onClick = { navController.popBackStack() }) { Text(stringResource(R.string.more_back)) }
            Text(stringResource(R.string.more_settings), style = MaterialTheme.typography.headlineSmall)
            Text(
                stringResource(if (state.isLoggedIn) R.string.settings_logged_in else R.string.more_logged_out_title),
                style = MaterialTheme.typography.titleMedium,
                modifier = Modifier.padding(vertical = 8.dp),
            )
            if (state.isLoggedIn) {
                OutlinedButton(onClick = viewModel::signOut) { Text(stringResource(R.string.settings_sign_out)) }
                SettingsLink(stringResource(R.string.settings_account_management)) { navController.navigate(AccountManagementRoute.INSTANCE) }
            }
            val card = state.employeeCardState
            // When the feature is off, the whole row and its divider are left out.
            if (card.isFeatureEnabled) {
                Row(
                    Modifier.fillMaxWidth().clickable { navController.navigate(EmployeeCardRoute) }.padding(vertical = 16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column(Modifier.weight(1f)) {
                        Text(stringResource(R.string.employee_card_title))
                        if (card.isAvailable) Text(card.cardNumber)
                    }
                    // checked comes from state, so the switch only moves once the view model's
                    // update flows back.
                    if (card.isAvailable) Switch(checked = card.isToggled, onCheckedChange = viewModel::onEmployeeCardToggled)
                }
                HorizontalDivider()
            }
            SettingsLink(stringResource(R.string.consent_title)) { navController.navigate(ConsentRoute) }
        }
        // Either id alone is enough to show the account content.
        if (state.loyaltyId != null || state.customerId != null) AccountScreenContent(state)
    }
}

/**
 * A full-width tappable text followed by a divider; clickable comes before padding, so the padded
 * area takes taps too.
 */
@Composable
private fun SettingsLink(text: String, onClick: () -> Unit) {
    Text(text, modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 16.dp))
    HorizontalDivider()
}
