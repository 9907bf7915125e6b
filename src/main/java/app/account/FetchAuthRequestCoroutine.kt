/*
 * Passes one auth request to the settings view model's repository when invoked.
 */
package app.account

import app.auth3.AuthRequest

private class FetchAuthRequestCoroutine(
    private val viewModel: SettingsViewModel,
    private val authRequest: AuthRequest
) {
    suspend operator fun invoke() {
        viewModel.repository.handleAuthRequest(authRequest)
    }
}
