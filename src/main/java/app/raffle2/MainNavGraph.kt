/*
 * Builds the root navigation graph. BenefitsNavGraphBuilder registers its destinations into this
 * builder first, and two more screens are added after it. Every destination uses the app state's
 * single NavController, so navigating from any of them moves the same back stack.
 */
package app.raffle2

import android.net.Uri
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.event.StateEvent
import app.reveal.SelectionState2
import app.screens.EntitlementDetailScreen
import benefit.PaybackEntitlementDetail
import appstate.AppState

/**
 * The root graph: BenefitsNavGraphBuilder's graph mode, plus the destinations it doesn't register.
 * The states shared between its destinations come from MainNavHost, which turns the link events into them.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
internal fun NavGraphBuilder.mainNavGraph(
    appState: AppState,
    sharedScope: SharedTransitionScope,
    onMoreNavState: MutableState<StateEvent<Any?>>,
    revealCanvasState: SelectionState2,
    onHomeNavState: MutableState<StateEvent<Uri?>>,
    dynamicLinkEvent: MutableState<StateEvent<String?>>,
    onOffersNavState: MutableState<StateEvent<Any?>>,
    onSettingsNavState: MutableState<StateEvent<Any?>>,
    onCouponsNavState: MutableState<StateEvent<Boolean?>>,
    mainScreenDeepLink: MutableState<String?>,
    shoppingListInviteId: MutableState<String?>,
) {
    val navController = appState.navController
    // One string state and three boolean states are created fresh here rather than taken from the
    // parameters. Each build of the graph gets new holders, and MainNavHost never sees them.
    BenefitsNavGraphBuilder(
        navController,
        sharedScope,
        mutableStateOf<String?>(null),
        revealCanvasState,
        mainScreenDeepLink,
        shoppingListInviteId,
        mutableStateOf(false),
        mutableStateOf(false),
        mutableStateOf(false),
    ).invoke(this)
    // The entitlement detail destination is keyed by its route class and needs only the shared
    // NavController.
    composable<PaybackEntitlementDetail> {
        EntitlementDetailScreen(navController)
    }
    composable<app.employee.EmployeeCardRoute> {
        // The first callback opens account management on top of the card; the second pops the card
        // off the back stack.
        app.screens.EmployeeCardScreen({ navController.navigate(app.navigation.routes2.AccountManagementRoute.INSTANCE) }, { navController.popBackStack() })
    }
}
