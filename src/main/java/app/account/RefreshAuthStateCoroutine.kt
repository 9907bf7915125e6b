package app.account

private class RefreshAuthStateCoroutine(
    private val viewModel: SettingsViewModel
) {
    suspend operator fun invoke() {
        viewModel.repository.signOut()
    }
}
