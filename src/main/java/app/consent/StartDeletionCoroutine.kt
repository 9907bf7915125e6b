package app.consent

suspend fun startDeletion(viewModel: UsercentricsViewModel) {
    // Marks deletion in progress before fetching, so observers see it during the fetch.
    viewModel.deletionStateFlow.value = DeletionState.InProgress
    viewModel.settingsProvider.fetchSettings(null)
}
