/*
 * A privacy screen driven by the consent view model's UI state flow. Both the whole row and the
 * switch report to onOfferAlertToggled; the row does so through a callback object built with the
 * current checked value. The consent settings button builds a banner with the fallback settings
 * and shows its second layer, handing the result to the view model. That button and the delete
 * button stay disabled until the state reports the consent SDK as initialised. While deletion
 * runs, a spinner replaces the delete button, so it cannot be pressed again.
 */
package app.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import app.consent.DeletionState
import app.consent.OfferAlertToggleCallback
import app.consent.UsercentricsViewModel
import com.usercentrics.sdk.UsercentricsBanner
import de.tellanex.app.R
import usercentrics.UsercentricsDefaults

/**
 * Route ConsentRoute, privacy and notifications: the offer-alert push switch, the consent settings
 * (the consent SDK's second layer, once the SDK is set up) and "delete my data".
 */
@Composable
fun ConsentScreen(navController: NavHostController, viewModel: UsercentricsViewModel = hiltViewModel()) {
    val uiState by viewModel.uiStateFlow.collectAsStateWithLifecycle()
    val context = LocalContext.current
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        TextButton(onClick = { navController.popBackStack() }) { Text(stringResource(R.string.more_back)) }
        Text(stringResource(R.string.consent_title), style = MaterialTheme.typography.headlineSmall)
        // Read once per composition, so the row's callback and the switch always show the same
        // value.
        val checked = uiState.isOfferAlertPushNotificationEnabled
        Row(
            Modifier.fillMaxWidth().clickable(onClick = OfferAlertToggleCallback(viewModel::onOfferAlertToggled, checked)).padding(vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(Modifier.weight(1f)) {
                Text(stringResource(R.string.consent_offer_alert), style = MaterialTheme.typography.titleMedium)
                Text(stringResource(R.string.consent_offer_alert_text))
            }
            Switch(checked = checked, onCheckedChange = viewModel::onOfferAlertToggled)
        }
        OutlinedButton(
            onClick = { UsercentricsBanner(context, UsercentricsDefaults.fallbackBanner).showSecondLayer(viewModel::onUsercentricsResponse) },
            enabled = uiState.isUsercentricsInitialized,
            modifier = Modifier.padding(vertical = 8.dp),
        ) { Text(stringResource(R.string.consent_settings)) }
        // Only InProgress swaps in the spinner; every other deletion state shows the button.
        if (uiState.isDataDeleting == DeletionState.InProgress) {
            CircularProgressIndicator()
        } else {
            Button(onClick = viewModel::onDeleteDataClick, enabled = uiState.isUsercentricsInitialized) {
                Text(stringResource(R.string.consent_delete_data))
            }
        }
    }
}
