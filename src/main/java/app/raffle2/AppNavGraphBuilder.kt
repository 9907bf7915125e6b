package app.raffle2

import androidx.compose.foundation.layout.PaddingValues
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navDeepLink
import app.itemsheet.ScreenRouteContent
import app.itemsheet.ShoppingListContent
import navigation.AppNavigator
import app.reveal.SelectionState2 as RevealCanvasState
import app.reveal.RevealState
import androidx.compose.runtime.State

/**
 * Registers the five top-level tabs; each route is also reachable through its deep link URI
 * patterns.
 */
internal fun NavGraphBuilder.AppNavGraphBuilder(
    navContentPadding: PaddingValues,
    revealCanvasState: RevealCanvasState,
    revealState: RevealState,
    revealDismissEvents: State<*>,
    parentNavController: AppNavigator,
    offerFocusCategoryUuid: State<*>,
    shoppingListInviteId: State<*>,
    benefitsIsPaybackLoginSource: State<*>,
    benefitIsPaybackVoucherSource: State<*>,
    benefitsShowOnboarding: State<*>,
    scrollToTopEvent: State<*>,
    mainEnabled: Boolean,
    onNavigateToInternalDeepLink: (String) -> Unit,
) {
    // The offers destination receives the category focus source so a link can open a specific
    // category.
    composable<OffersRoute>(
        deepLinks = listOf(navDeepLink { uriPattern = DeepLinks.offersUri.toString() })
    ) {
        ScreenRouteContent(
            navContentPadding = navContentPadding,
            offerFocusCategoryUuid = offerFocusCategoryUuid,
            scrollToTopEvent = scrollToTopEvent,
            parentNavController = parentNavController,
            onNavigateToInternalDeepLink = onNavigateToInternalDeepLink,
        )
    }
    // Benefits answers two URIs, so both the coupons link and the onboarding link land on the same
    // destination.
    composable<BenefitsRoute>(
        deepLinks = listOf(
            navDeepLink { uriPattern = DeepLinks.couponsUri.toString() },
            navDeepLink { uriPattern = DeepLinks.benefitsOnboardingUri.toString() }
        )
    ) {
        // Only benefits gets the reveal state, dismiss events and the login, voucher and
        // onboarding sources.
        ConsentNavComposable(
            mainEnabled = mainEnabled,
            navContentPadding = navContentPadding,
            parentNavController = parentNavController,
            revealState = revealState,
            scrollToTopEvent = scrollToTopEvent,
            revealDismissEvents = revealDismissEvents,
            benefitsIsPaybackLoginSource = benefitsIsPaybackLoginSource,
            benefitIsPaybackVoucherSource = benefitIsPaybackVoucherSource,
            benefitsShowOnboarding = benefitsShowOnboarding,
        )
    }
    // Shopping list gets the invite id source so an invite link can be handled on arrival.
    composable<ShoppingListRoute>(
        deepLinks = listOf(navDeepLink { uriPattern = DeepLinks.shoppingListUri.toString() })
    ) {
        ShoppingListContent(
            navContentPadding = navContentPadding,
            parentNavController = parentNavController,
            shoppingListInviteId = shoppingListInviteId,
            scrollToTopEvent = scrollToTopEvent,
            revealCanvasState = revealCanvasState,
        )
    }
    // Coupon code screen shares the reveal canvas state with the shopping list.
    composable<CodeRoute>(
        deepLinks = listOf(navDeepLink { uriPattern = DeepLinks.couponCodeUri.toString() })
    ) {
        ViewModelScreen(
            parentNavController = parentNavController,
            navContentPadding = navContentPadding,
            scrollToTopEvent = scrollToTopEvent,
            revealCanvasState = revealCanvasState,
        )
    }
    // More tab needs only padding, scroll-to-top events and the parent navigator.
    composable<MyAreaRoute>(
        deepLinks = listOf(navDeepLink { uriPattern = DeepLinks.moreUri.toString() })
    ) {
        NavGraphContent(
            navContentPadding = navContentPadding,
            scrollToTopEvent = scrollToTopEvent,
            parentNavController = parentNavController,
        )
    }
}
