package app.shopping.ui

import androidx.activity.result.ActivityResult

class CollectionLoader(
    private val viewModel: ShoppingViewModel,
    private val request: ActivityResult
) {
    suspend fun load() {
        // Hands the auth request to the session manager; a sign-in left without signing in (no auth state) clears
        // the error it records, so the card offers the sign-in again.
        viewModel.authSessionManager.handleAuthRequest(request) ?: viewModel.authSessionManager.stopLoading()
    }
}
