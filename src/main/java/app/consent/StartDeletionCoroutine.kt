/*
 * Marks deletion as in progress, then returns the settings id that the provider fetches.
 */
package app.consent

suspend fun startDeletion(viewModel: UsercentricsViewModel): String {
    viewModel.deletionStateFlow.value = DeletionState.InProgress
    return viewModel.settingsProvider.fetchSettings(null)
}
