package app.shopping.ui

import androidx.activity.result.ActivityResult

class CollectionLoader(
    private val viewModel: ShoppingViewModel,
    private val request: ActivityResult
) {
    suspend fun load() {
        // Loading only hands the auth request to the session manager; nothing else happens here.
        viewModel.authSessionManager.handleAuthRequest(request)
    }
}
