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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/** LoginRoute: the PAYBACK web login of [viewModel]; after a login the route closes and marks its source. */
@Suppress("UNCHECKED_CAST")
@Composable
fun LoginScreen(
    navController: NavController,
    setPaybackLoginSource: (Boolean) -> Unit,
    viewModel: SessionCallbackViewModel = hiltViewModel(),
) {
    val state by viewModel.state.collectAsState()
    if (state.isLoginSuccess) {
        LaunchedEffect(Unit) {
            val done = ObserveStateJob(viewModel, {
                setPaybackLoginSource(true)
                navController.popBackStack()
            }, null)
            coroutineScope { (done as suspend CoroutineScope.() -> Any?)(this) }
        }
    }
    PaybackLoginContent(state, viewModel::onCodeReceived, onBackClick = { navController.popBackStack() })
}

/** VoucherLoginRoute: the same PAYBACK web login, marking the voucher source after a login. */
@Composable
fun VoucherLoginScreen(setPaybackVoucherSource: (Boolean) -> Unit, navController: NavController) {
    LoginScreen(navController, setPaybackVoucherSource)
}
