package app.callback2

import app.flow3.PaybackLoginFetcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class LoginStarter(private val viewModel: SessionCallbackViewModel, private val token: String) {

    suspend fun start() {
        // Loading is shown before the fetch; if the fetch throws, it stays true.
        viewModel.state.update { it.copy(isLoading = true) }
        val payloadSender = viewModel.sessionRepo
        withContext(Dispatchers.IO) { PaybackLoginFetcher(payloadSender, token).login() }
        // The login is tracked before isLoginSuccess is set, and only after the fetch returned.
        viewModel.tracker.paybackLoginTracker.track()
        viewModel.state.update { it.copy(isLoginSuccess = true) }
    }
}
