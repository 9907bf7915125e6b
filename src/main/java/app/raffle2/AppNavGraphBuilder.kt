package app.raffle2

import androidx.compose.foundation.layout.PaddingValues
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navDeepLink
import app.itemsheet.ScreenRouteContent
import app.itemsheet.ShoppingListContent
import app.navigation.AppNavigator
import app.reveal.RevealCanvasState
import app.reveal.RevealState
import w0.R0_2

/**
 * Registers the five top-level tabs; each route is also reachable through its deep link URI
 * patterns.
 */
internal fun NavGraphBuilder.AppNavGraphBuilder(
    navContentPadding: PaddingValues,
    revealCanvasState: RevealCanvasState,
    revealState: RevealState,
    revealDismissEvents: R0_2<*>,
    parentNavController: AppNavigator,
    offerFocusCategoryUuid: R0_2<*>,
    shoppingListInviteId: R0_2<*>,
    benefitsIsPaybackLoginSource: R0_2<*>,
    benefitIsPaybackVoucherSource: R0_2<*>,
    benefitsShowOnboarding: R0_2<*>,
    scrollToTopEvent: R0_2<*>,
    mainEnabled: Boolean,
    onNavigateToInternalDeepLink: (String) -> Unit,
) {
    // The offers destination receives the category focus source so a link can open a specific
    // category.
    composable<OffersRoute>(
        deepLinks = listOf(navDeepLink { uriPattern = offersUri.toString() })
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
            navDeepLink { uriPattern = couponsUri.toString() },
            navDeepLink { uriPattern = benefitsOnboardingUri.toString() }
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
        deepLinks = listOf(navDeepLink { uriPattern = shoppingListUri.toString() })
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
    composable<CouponCodeRoute>(
        deepLinks = listOf(navDeepLink { uriPattern = couponCodeUri.toString() })
    ) {
        ViewModelScreen(
            parentNavController = parentNavController,
            navContentPadding = navContentPadding,
            scrollToTopEvent = scrollToTopEvent,
            revealCanvasState = revealCanvasState,
        )
    }
    // More tab needs only padding, scroll-to-top events and the parent navigator.
    composable<MoreRoute>(
        deepLinks = listOf(navDeepLink { uriPattern = moreUri.toString() })
    ) {
        NavGraphContent(
            navContentPadding = navContentPadding,
            scrollToTopEvent = scrollToTopEvent,
            parentNavController = parentNavController,
        )
    }
}
