/*
 * Fetches the repository's authorization service and saves it to preferences, holding
 * _isLoggedInFlow true meanwhile.
 */
package app.account

private class SetLoadingStateCoroutine(
    private val viewModel: AccountViewModel
) {
    suspend operator fun invoke() {
        viewModel._isLoggedInFlow.value = true
        try {
            viewModel.preferences.save(viewModel.repository.getAuthorizationService())
        } finally {
            // This resets the flag even when fetching or saving throws.
            viewModel._isLoggedInFlow.value = false
        }
    }
}
