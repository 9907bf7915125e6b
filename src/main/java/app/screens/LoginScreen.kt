/*
 * Login route wrappers around the web login content. When the state reports a successful login, a
 * one-shot effect runs the job returned by ObserveStateJob. That job's callback sets the
 * login-source flag and then leaves through onLoggedIn. The voucher variant reuses the same screen
 * with a different flag setter and exit action.
 */
package app.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.callback2.ObserveStateJob
import app.callback2.PaybackLoginContent
import app.callback2.SessionCallbackViewModel
import app.navigation.routes2.CustomNavigationActions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/** LoginRoute: the PAYBACK web login of [viewModel]; after a login it marks its source and [onLoggedIn] leaves the route (back by default). */
@Suppress("UNCHECKED_CAST")
@Composable
fun LoginScreen(
    navController: NavController,
    setPaybackLoginSource: (Boolean) -> Unit,
    viewModel: SessionCallbackViewModel = hiltViewModel(),
    onLoggedIn: () -> Unit = CustomNavigationActions(navController, 0),
) {
    val state by viewModel.state.collectAsState()
    if (state.isLoginSuccess) {
        // The effect is keyed on Unit, so it starts once when success is first composed and does
        // not restart while success stays true.
        LaunchedEffect(Unit) {
            val done = ObserveStateJob(viewModel, {
                setPaybackLoginSource(true)
                onLoggedIn()
            }, null)
            // The job is cast to a suspending function on CoroutineScope and run inside
            // coroutineScope. The effect therefore waits for the job, and the job is cancelled
            // with the effect when the success branch leaves the composition.
            coroutineScope { (done as suspend CoroutineScope.() -> Any?)(this) }
        }
    }
    PaybackLoginContent(state, viewModel::onCodeReceived, onBackClick = { navController.popBackStack() })
}

/** VoucherLoginRoute: the same PAYBACK web login, marking the voucher source after a login and going on to the vouchers. */
@Composable
fun VoucherLoginScreen(setPaybackVoucherSource: (Boolean) -> Unit, navController: NavController) {
    // This variant differs from the plain login only in the flag setter and in the argument given
    // to CustomNavigationActions.
    LoginScreen(navController, setPaybackVoucherSource, onLoggedIn = CustomNavigationActions(navController, 1))
}
