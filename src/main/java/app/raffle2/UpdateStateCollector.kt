/*
 * Turns Play Core update info and the configured update type into one emitted state. The state is
 * forced, soft, or NoUpdateState, depending on availability and the update types the store allows.
 */
package app.raffle2

import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import app.update.UpdateStatus as UpdateType

internal suspend fun FlowCollector<CheckCodeContinuation>.collectUpdateState(viewModel: LoyaltyViewModel) {
    // fetchUpdateInfo runs inside its own coroutineScope, so this waits for it and for any child
    // coroutines it starts.
    val (appUpdateInfo, updateType) = coroutineScope { viewModel.fetchUpdateInfo() }

    // Availability values other than the two handled below emit nothing.
    when (appUpdateInfo.updateAvailability()) {
        // An update already in progress is reported whatever types are allowed; it counts as
        // forced only for ForceUpdate.
        UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS -> emit(
            UpdateAvailableState(
                updateType == UpdateType.ForceUpdate,
                appUpdateInfo
            )
        )

        UpdateAvailability.UPDATE_AVAILABLE -> emit(
            when {
                // Example: a SoftUpdate when only IMMEDIATE is allowed matches neither branch and
                // emits NoUpdateState.
                updateType == UpdateType.ForceUpdate
                        && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) -> {
                    UpdateAvailableState(
                        true,
                        appUpdateInfo
                    )
                }

                updateType == UpdateType.SoftUpdate
                        && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE) -> {
                    UpdateAvailableState(
                        false,
                        appUpdateInfo
                    )
                }

                else -> NoUpdateState
            }
        )
    }
}
