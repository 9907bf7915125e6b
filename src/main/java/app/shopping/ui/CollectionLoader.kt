package app.shopping.ui

import app.auth.AuthRequest

class CollectionLoader(
    private val viewModel: ShoppingViewModel,
    private val request: AuthRequest
) {
    suspend fun load() {
        // Loading only hands the auth request to the session manager; nothing else happens here.
        viewModel.dependencies.authSessionManager.handleAuthRequest(request)
    }
}
