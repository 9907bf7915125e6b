package app.raffle2

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

@Composable
fun InAppUpdateEffect(
    appUpdateRequest: AppUpdateRequest,
    snackbarHostState: SnackbarHostState,
) {
    val context = LocalContext.current
    val updateLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult(),
    ) { }
    // Remembered so the same manager is used across recompositions and the listener is registered
    // and removed on one instance.
    val appUpdateManager = remember { AppUpdateManagerFactory.create(context) }
    val appUpdateStatus by produceState(
        AppUpdateStatus.None,
        appUpdateRequest,
        appUpdateManager,
        updateLauncher,
    ) {
        // Only the DOWNLOADED status changes the state; other install statuses leave it as it was.
        val listener = InstallStateUpdatedListener { state ->
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                value = AppUpdateStatus.Downloaded
            }
        }
        appUpdateManager.registerListener(listener)
        // A flexible update is only started when one is reported as available; on failure or when
        // no update exists nothing happens.
        appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                appUpdateManager.startUpdateFlowForResult(
                    info,
                    updateLauncher,
                    AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE),
                )
            }
        }
        // Unregisters the listener when the inputs change or the effect leaves composition, so
        // listeners do not pile up on the update manager.
        awaitDispose { appUpdateManager.unregisterListener(listener) }
    }
    val updateMessage = stringResource(2131755359)
    val updateActionLabel = stringResource(2131755347)
    val updateFailedMessage = stringResource(2131755358)

    // The Downloaded snackbar is indefinite, so the update is only installed when the user taps
    // the action. Dismissing it leaves the update waiting.
    LaunchedEffect(appUpdateStatus) {
        when (appUpdateStatus) {
            AppUpdateStatus.Downloaded -> {
                val result = snackbarHostState.showSnackbar(
                    message = updateMessage,
                    actionLabel = updateActionLabel,
                    duration = SnackbarDuration.Indefinite,
                )
                if (result == SnackbarResult.ActionPerformed) {
                    appUpdateManager.completeUpdate()
                }
            }
            AppUpdateStatus.Failed -> snackbarHostState.showSnackbar(updateFailedMessage)
            else -> Unit
        }
    }
}
