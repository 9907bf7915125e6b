/*
 * Drives the main screen's in-app update. On the view model side, Remote Config changes become a
 * flow of update offers. On the composable side, an offer starts Play's update flow and the
 * download result appears in a snackbar. inAppUpdateStates emits NoUpdateState first, then reruns
 * the check at start and whenever an update-version key changes. InAppUpdateCheck feeds the offer
 * into produceState, turns the reported status into an InstallState and hands both to
 * installUpdateFlow.
 */
package app.raffle2

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.logging.CrashLogger
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import de.tellanex.app.R
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

/** The in-app update the main screen offers: none, or one ready to start ([UpdateAvailable]). */
sealed interface CheckCodeContinuation

/**
 * The single no-offer value, emitted first so collectors have one before any check finishes.
 */
data object NoUpdateState : CheckCodeContinuation

/** A forced update runs Play's immediate flow, a soft one the flexible flow. */
fun UpdateAvailableState(isForced: Boolean, appUpdateInfo: AppUpdateInfo) =
    UpdateAvailable(if (isForced) AppUpdateType.IMMEDIATE else AppUpdateType.FLEXIBLE, appUpdateInfo)

/** Progress of a started update, as its install listener reports it. */
typealias InAppUpdateStatus = AppUpdateStatus

/** The snackbar a started update asks for: none, its failure, or its finished download. */
enum class InstallState { Absent, Dismissed, Submitted }

/**
 * Bridges Play's install callbacks into the produceState value. Only DOWNLOADED and FAILED change
 * it; every other install status leaves the last value in place.
 */
class InstallStateListener(private val scope: ProduceStateScope<InAppUpdateStatus>) : InstallStateUpdatedListener {
    override fun onStateUpdate(state: com.google.android.play.core.install.InstallState) {
        when (state.installStatus()) {
            InstallStatus.DOWNLOADED -> scope.value = InAppUpdateStatus.Downloaded
            InstallStatus.FAILED -> scope.value = InAppUpdateStatus.Failed
        }
    }
}

/** Play's update info and Remote Config's verdict, fetched side by side. */
internal suspend fun LoyaltyViewModel.fetchUpdateInfo() = coroutineScope { StartupLoader(this@fetchUpdateInfo).invoke(this) }

/** Remote Config's keys that the update check reads. */
private val updateVersionKeys = setOf("android_force_update_version", "android_soft_update_version")

/**
 * The update the main screen offers: none until the check finds one, and none when it fails. The
 * check runs at start and again when Remote Config's update versions change while the app runs.
 */
@OptIn(ExperimentalCoroutinesApi::class)
internal fun LoyaltyViewModel.inAppUpdateStates(): Flow<CheckCodeContinuation> =
    remoteConfigUpdates.stateFlow
        .filter { keys -> (keys as Set<*>).any { it in updateVersionKeys } }
        .onStart { emit(updateVersionKeys) }
        .flatMapLatest {
            // flatMapLatest cancels a check that is still running when a newer key change arrives.
            // A failure is logged and ends only that round, so the last offer stays and the next
            // key change tries again.
            flow { collectUpdateState(this@inAppUpdateStates) }
                .catch { CrashLogger.logError("Could not check for an app update", it) }
        }
        .onStart { emit(NoUpdateState) }

/** Starts the offered update's Play flow and shows its download's outcome in the snackbar. */
@Composable
fun InAppUpdateCheck(
    updateState: CheckCodeContinuation,
    appUpdateManager: AppUpdateManager,
    snackbarHostState: SnackbarHostState,
) {
    // The activity result is ignored; progress is read from the install status instead.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { }
    // Keyed on the offer, the manager and the launcher: a change to any of them cancels the
    // running producer and starts InAppUpdateLauncher again. The status keeps its last value until
    // the new run sets one.
    val status by produceState(InAppUpdateStatus.None, updateState, appUpdateManager, launcher) {
        InAppUpdateLauncher(updateState, appUpdateManager, launcher).invoke(this)
    }
    // Passed on as a MutableState, so installUpdateFlow works on the same holder this effect
    // writes.
    val installState = remember { mutableStateOf(InstallState.Absent) }
    // Resolved here in composition, because stringResource can't be called inside LaunchedEffect.
    val failedMessage = stringResource(R.string.update_failed)
    val downloadedMessage = stringResource(R.string.update_downloaded)
    val actionLabel = stringResource(R.string.update_action)
    // Each new status cancels the previous run of installUpdateFlow and starts a new one.
    LaunchedEffect(status) {
        // Downloaded maps to Submitted, Failed to Dismissed and None to Absent. The when must
        // cover every AppUpdateStatus, so a new status forces a new branch here.
        installState.value = when (status) {
            InAppUpdateStatus.Downloaded -> InstallState.Submitted
            InAppUpdateStatus.Failed -> InstallState.Dismissed
            InAppUpdateStatus.None -> InstallState.Absent
        }
        installUpdateFlow(snackbarHostState, failedMessage, downloadedMessage, actionLabel, appUpdateManager, installState)
    }
}
