/*
 * Fetches the login URL and web view credentials on the IO dispatcher, then clears isLoading and
 * publishes them as LoginData in the view model state.
 */
package app.callback2

import app.flow3.PaybackLoginUrlFetcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class LoginStateLoader(private val viewModel: SessionCallbackViewModel) {

    suspend fun load() {
        val loginUrlFetcher = viewModel.sessionRepo

        val response = withContext(Dispatchers.IO) { PaybackLoginUrlFetcher(loginUrlFetcher).fetch() }

        // Callback URLs come from the view model constant, not the response.
        viewModel.state.update { it.copy(isLoading = false, loginData = LoginData(
            response.loginUrl,
            SessionCallbackViewModel.ALLOWED_CALLBACK_URLS,
            response.paybackWebViewHttpUser,
            response.paybackWebViewHttpPassword
        ))}
    }
}
