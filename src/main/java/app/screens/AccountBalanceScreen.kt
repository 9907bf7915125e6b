/*
 * Shows only the wallet top bar for the given view model; its back action pops this destination
 * off the navigation stack.
 */
package app.screens

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.wallet.NotificationViewModel
import app.wallet.WalletTopBar

/** AccountBalanceRoute: the PAYBACK points balance of [viewModel]; back pops the route. */
@Composable
fun AccountBalanceScreen(navController: NavController, viewModel: NotificationViewModel = hiltViewModel()) {
    WalletTopBar(viewModel, onBackClick = { navController.popBackStack() })
}
