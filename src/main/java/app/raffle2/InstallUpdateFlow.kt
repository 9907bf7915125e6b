/*
 * Shows a snackbar that fits the current install state: nothing when Absent, a long message when
 * Dismissed, and an indefinite message with an action when Submitted. Tapping that action calls
 * completeUpdate on the Play Core update manager. The strings arrive already resolved, so the
 * caller owns their text.
 */
package app.raffle2

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.MutableState
import com.google.android.play.core.appupdate.AppUpdateManager

suspend fun installUpdateFlow(
    appUpdateManager: SnackbarHostState,
    immediateFlexibleAppUpdateKey: String,
    immediateAppUpdateKey: String,
    appUpdateManagerRequestCode: String,
    immediateAppUpdateInfo: AppUpdateManager,
    flexibleAppUpdate: MutableState<InstallState>
) {
    when (flexibleAppUpdate.value) {
        InstallState.Absent -> Unit
        InstallState.Dismissed -> {
            appUpdateManager.showSnackbar(
                message = immediateFlexibleAppUpdateKey,
                duration = SnackbarDuration.Long
            )
        }
        InstallState.Submitted -> {
            val result = appUpdateManager.showSnackbar(
                message = immediateAppUpdateKey,
                actionLabel = appUpdateManagerRequestCode,
                duration = SnackbarDuration.Indefinite
            )
            // showSnackbar suspends until the snackbar leaves the screen, so completeUpdate runs
            // only after a tap on the action; a dismissal or another snackbar replacing it does
            // nothing.
            if (result == SnackbarResult.ActionPerformed) {
                immediateAppUpdateInfo.completeUpdate()
            }
        }
    }
}
