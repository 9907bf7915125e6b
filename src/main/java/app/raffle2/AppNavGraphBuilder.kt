/*
 * Registers five top-level destinations, each reachable by its typed route and by one or more
 * deep-link URI patterns. The caller hoists the shared padding, scroll-to-top event and navigator,
 * and each destination forwards them to its screen. Per-screen state is passed only where it is
 * used: the focus category to offers, the reveal and sources to benefits, the invite id to the
 * shopping list, and the reveal canvas to the code screen. If mainEnabled is null, benefits
 * renders nothing.
 */
package app.raffle2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navDeepLink
import app.event.StateEvent
import app.navigation.routes2.ShoppingListDetail
import app.itemsheet.ScreenRouteContent
import app.screens.MoreScreen
import app.shoppinglist.ShoppingListScreen
import navigation.AppNavigator
import app.reveal.SelectionState2 as RevealCanvasState
import app.reveal.RevealState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal fun NavGraphBuilder.AppNavGraphBuilder(
    navContentPadding: PaddingValues,
    revealCanvasState: RevealCanvasState,
    revealState: RevealState,
    revealDismissEvents: State<*>,
    parentNavController: AppNavigator,
    offerFocusCategoryUuid: State<String?>,
    shoppingListInviteId: MutableState<String?>,
    benefitsIsPaybackLoginSource: State<*>,
    benefitIsPaybackVoucherSource: State<*>,
    benefitsShowOnboarding: State<*>,
    scrollToTopEvent: State<StateEvent<Unit>>,
    mainEnabled: Boolean?,
    onNavigateToInternalDeepLink: (String) -> Unit,
) {
    // Offers answers two patterns, so the home deep link also lands on this destination.
    composable<OffersRoute>(
        deepLinks = listOf(navDeepLink { uriPattern = DeepLinks.offersUri.toString() }, navDeepLink { uriPattern = DeepLinks.HOME.toString() })
    ) { entry ->
        val focusEvent = remember(offerFocusCategoryUuid.value) { mutableStateOf(StateEvent(offerFocusCategoryUuid.value)) }
        // Its taps open the detail routes through the navigator.
        ScreenRouteContent(navContentPadding, focusEvent, scrollToTopEvent, parentNavController, onNavigateToInternalDeepLink, 1).invoke(this, entry)
    }
    // Benefits is the only route with three deep-link patterns: coupons, onboarding and raffles.
    composable<BenefitsRoute>(
        deepLinks = listOf(
            navDeepLink { uriPattern = DeepLinks.couponsUri.toString() },
            navDeepLink { uriPattern = DeepLinks.benefitsOnboardingUri.toString() },
            navDeepLink { uriPattern = DeepLinks.RAFFLES.toString() }
        )
    ) { entry ->
        // Only benefits gets the reveal state, dismiss events and the login, voucher and
        // onboarding sources. The Loyalty flag chooses the variant; nothing shows until it is known.
        mainEnabled?.let { enabled ->
            remember(enabled, navContentPadding, parentNavController, revealState) {
                // Only enabled, the padding, the navigator and revealState are remember keys. The
                // State holders are captured when the content is first built, so a different
                // holder object passed later is used only after one of the keys changes.
                ConsentNavComposable(
                    enabled,
                    navContentPadding,
                    parentNavController,
                    revealState,
                    scrollToTopEvent,
                    revealDismissEvents,
                    benefitsIsPaybackLoginSource,
                    benefitIsPaybackVoucherSource,
                    benefitsShowOnboarding,
                )
            }.invoke(this, entry, currentComposer, 0)
        }
    }
    // hiltViewModel() takes its owner from the composition, so the shopping-list view model
    // belongs to this destination's entry. The screen receives the writable invite-id holder, not
    // a plain value.
    composable<ShoppingListRoute>(
        deepLinks = listOf(navDeepLink { uriPattern = DeepLinks.shoppingListUri.toString() })
    ) {
        // Item details are opened on the parent navigator with the item's uuid as the
        // ShoppingListDetail argument.
        ShoppingListScreen(
            navContentPadding = navContentPadding,
            viewModel = hiltViewModel(),
            onItemDetails = { parentNavController.navigate(ShoppingListDetail(it.uuid)) },
            shoppingListInviteId = shoppingListInviteId,
            scrollToTopEvent = scrollToTopEvent,
        )
    }
    // This is the only destination that receives revealCanvasState.
    composable<CodeRoute>(
        deepLinks = listOf(navDeepLink { uriPattern = DeepLinks.couponCodeUri.toString() })
    ) { entry ->
        ViewModelScreen(parentNavController, navContentPadding, scrollToTopEvent, revealCanvasState).invoke(this, entry, currentComposer, 0)
    }
    composable<MyAreaRoute>(
        deepLinks = listOf(navDeepLink { uriPattern = DeepLinks.moreUri.toString() })
    ) {
        MoreScreen(parentNavController, navContentPadding, scrollToTopEvent)
    }
}
