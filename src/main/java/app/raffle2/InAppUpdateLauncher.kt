/*
 * Starts a Play in-app update flow from a produceState block and publishes its progress as
 * InAppUpdateStatus. For NoUpdateState the status becomes None and nothing is registered.
 * Otherwise an install-state listener is registered and the flow starts with options for the
 * update's type. The block then suspends until disposal, when the listener is unregistered.
 */
package app.raffle2

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.compose.runtime.ProduceStateScope
import app.logging.CrashLogger
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions

class InAppUpdateLauncher(
    private val updateState: CheckCodeContinuation,
    private val appUpdateManager: AppUpdateManager,
    private val launcher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
) {
    suspend fun invoke(scope: ProduceStateScope<InAppUpdateStatus>) {
        val available = when (updateState) {
            NoUpdateState -> {
                scope.value = InAppUpdateStatus.None
                return
            }

            is UpdateAvailable -> updateState
        }
        val listener = InstallStateListener(scope)
        try {
            // The listener is registered before the flow starts, so install updates produced by
            // the flow reach the scope.
            appUpdateManager.registerListener(listener)
            appUpdateManager.startUpdateFlowForResult(
                available.appUpdateInfo,
                launcher,
                AppUpdateOptions.defaultOptions(available.type)
            )
        } catch (exception: Exception) {
            CrashLogger.logError("Could not start in-app update flow", exception)
            // A failed start resets the status to None, but execution still continues to
            // awaitDispose below.
            scope.value = InAppUpdateStatus.None
        }
        // Keeps the listener registered until the producer leaves the composition.
        scope.awaitDispose { appUpdateManager.unregisterListener(listener) }
    }
}
