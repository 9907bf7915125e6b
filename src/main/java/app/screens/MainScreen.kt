/*
 * A main route wrapper that gets the loyalty view model and a navigator. It passes them, the
 * host's shared MutableState holders and the reveal selection state to the benefits screen.
 */
package app.screens

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.raffle2.BenefitsScreen
import app.raffle2.LoyaltyViewModel
import app.reveal.SelectionState2
import navigation.AppNavigator

/** The main screen (MainRoute): the bottom bar and its tabs. */
@Composable
fun MainScreen(
    navController: NavHostController,
    mainScreenDeepLink: MutableState<String?>,
    offerFocusCategoryUuid: MutableState<String?>,
    shoppingListInviteId: MutableState<String?>,
    benefitsIsPaybackLoginSource: MutableState<Boolean>,
    benefitIsPaybackVoucherSource: MutableState<Boolean>,
    benefitsShowOnboarding: MutableState<Boolean>,
    revealCanvasState: SelectionState2,
) {
    val viewModel: LoyaltyViewModel = hiltViewModel()
    // The navigator is keyed on navController, so a new controller gets a new navigator; otherwise
    // the same instance survives recompositions.
    val navigator = remember(navController) { AppNavigator(navController) }
    BenefitsScreen(
        navigator = navigator,
        deepLink = mainScreenDeepLink,
        offerFocusCategoryUuid = offerFocusCategoryUuid,
        shoppingListInviteId = shoppingListInviteId,
        benefitsIsPaybackLoginSource = benefitsIsPaybackLoginSource,
        benefitIsPaybackVoucherSource = benefitIsPaybackVoucherSource,
        benefitsShowOnboarding = benefitsShowOnboarding,
        revealCanvasState = revealCanvasState,
        onNavigateToInternalDeepLink = { navController.navigate(Uri.parse(it)) },
        viewModel = viewModel,
    )
}
