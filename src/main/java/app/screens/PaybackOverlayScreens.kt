/*
 * Two routes show the same PAYBACK content inside a Scaffold, each with its own view model's
 * state. Both pass the collected state to one private overlay, which maps closing to popping the
 * back stack.
 */
package app.screens

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.ecoupons.EcouponsViewModel
import app.payback.GameViewModel
import app.payback.PaybackContentLambda
import app.payback.UiState

/** VouchersRoute: the PAYBACK vouchers page of [viewModel] over the app; closing it pops the route. */
@Composable
fun VouchersScreen(navController: NavController, viewModel: GameViewModel = hiltViewModel()) {
    // The State object itself is passed on, so the content reads the value where it is used;
    // collection pauses while the lifecycle is below STARTED.
    PaybackOverlay(viewModel.state.collectAsStateWithLifecycle(), navController)
}

/** EcouponsRoute: the PAYBACK e-coupons page of [viewModel]; closing it pops the route. */
@Composable
fun EcouponsScreen(navController: NavController, viewModel: EcouponsViewModel = hiltViewModel()) {
    PaybackOverlay(viewModel.state.collectAsStateWithLifecycle(), navController)
}

@Composable
private fun PaybackOverlay(state: State<UiState>, navController: NavController) {
    // popBackStack returns a Boolean; the trailing Unit gives the lambda the type () -> Unit.
    val close = { navController.popBackStack(); Unit }
    // PaybackContentLambda returns a function of the Scaffold's padding, which is called at once
    // with it.
    Scaffold { padding -> PaybackContentLambda(1, state, close)(padding) }
}
