/*
 * Deletes the user's data for the given settings id, then resets the view model's deletion state
 * to NoOp.
 */
package app.consent

import com.usercentrics.sdk.UsercentricsSDK

suspend fun deleteData(
    consentService: UsercentricsSDK,
    settingsId: String,
    viewModel: UsercentricsViewModel,
) {
    consentService.deleteUserData(settingsId)
    viewModel.deletionStateFlow.value = DeletionState.NoOp
}
