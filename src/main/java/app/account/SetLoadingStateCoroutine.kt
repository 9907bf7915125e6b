/*
 * Keeps loggedInFlow true while the repository's authorization service is fetched and saved to
 * preferences.
 */
package app.account

private class SetLoadingStateCoroutine(
    private val viewModel: AccountViewModel
) {
    suspend operator fun invoke() {
        viewModel.loggedInFlow.value = true
        try {
            viewModel.preferences.save(viewModel.repository.getAuthorizationService())
        } finally {
            viewModel.loggedInFlow.value = false
        }
    }
}
