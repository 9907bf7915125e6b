/*
 * A route wrapper for the entitlements list. Back pops the back stack, and the more action
 * navigates to the detail route.
 */
package app.screens

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import benefit.PaybackEntitlementDetail
import ui.entitlements.EntitlementsScreen
import ui.entitlements.EntitlementsViewModel

/** EntitlementRoute: the PAYBACK consents of [viewModel]; "more" opens an entitlement's detail. */
@Composable
fun EntitlementScreen(navController: NavController, viewModel: EntitlementsViewModel = hiltViewModel()) {
    EntitlementsScreen(
        viewModel,
        onBackClick = { navController.popBackStack() },
        onMoreClick = { navController.navigate(PaybackEntitlementDetail(it.data.shortName)) },
    )
}
