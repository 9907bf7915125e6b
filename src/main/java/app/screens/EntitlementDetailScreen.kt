/*
 * A route wrapper that gives the entitlement detail its view model and turns back into popping the
 * back stack.
 */
package app.screens

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.entitlement.ui.EntitlementDetail
import app.entitlement.ui.EntitlementViewModel

/** PaybackEntitlementDetail route: the consent detail of [viewModel]. */
@Composable
fun EntitlementDetailScreen(navController: NavController, viewModel: EntitlementViewModel = hiltViewModel()) {
    EntitlementDetail(viewModel, onBackClick = { navController.popBackStack() })
}
