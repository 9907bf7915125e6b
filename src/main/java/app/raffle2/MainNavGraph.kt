package app.raffle2

import android.net.Uri
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavGraphBuilder
import androidx.navigation.activity
import app.event.ConsumeResult
import app.navigation.routes2.Raffle
import de.tellanex.feature.raffle.RaffleActivity
import androidx.navigation.compose.composable
import androidx.navigation.navDeepLink
import app.navigation.routes2.Categories
import app.navigation.routes2.ImageZoom
import app.navigation.routes2.OfferDetail
import app.event.StateEvent
import app.reveal.SelectionState2
import app.screens.CategoriesScreen
import app.screens.ImageZoomScreen
import app.navigation.routes2.AccountBalanceRoute
import app.navigation.routes2.CouponDetail
import app.navigation.routes2.EntitlementRoute
import app.screens.AccountBalanceScreen
import app.screens.CouponDetailScreen
import app.screens.EntitlementDetailScreen
import app.screens.EntitlementScreen
import benefit.PaybackEntitlementDetail
import app.screens.MainScreen
import app.screens.OfferDetailScreen
import app.navigation.routes2.ShoppingListDetail
import app.screens.ShoppingListDetailScreen
import app.screens.MarketDetailScreen
import app.screens.MarketResultScreen
import app.screens.MarketSearchScreen
import app.navigation.routes2.MarketDetail
import app.navigation.routes2.MarketResult
import app.navigation.routes2.MarketSearch
import app.navigation.routes2.WebView2
import app.screens.WebViewScreen
import androidx.navigation.compose.navigation
import app.screens.accountDestinations
import appstate.AppState
import app.navigation.routes.BrochureOverview
import app.navigation.routes.BrochurePages
import app.navigation.routes2.Brochure
import app.screens.BrochurePagesScreen
import app.screens.BrochureScreen

/**
 * The root graph. The states shared between its destinations live as long as the graph; the
 * link events from RaffleContent are turned into them on the main screen.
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
) {
    val navController = appState.navController
    val offerFocusCategoryUuid = mutableStateOf<String?>(null)
    val mainScreenDeepLink = mutableStateOf<String?>(null)
    val shoppingListInviteId = mutableStateOf<String?>(null)
    val benefitsIsPaybackLoginSource = mutableStateOf(false)
    val benefitIsPaybackVoucherSource = mutableStateOf(false)
    val benefitsShowOnboarding = mutableStateOf(false)

    // Fades run only on pop, so returning to the main screen cross-fades while forward
    // navigation keeps the default transition.
    composable<MainRoute>(
        popEnterTransition = { fadeIn() },
        popExitTransition = { fadeOut() },
    ) {
        // A known in-app link opens its tab on the main screen.
        LaunchedEffect(onHomeNavState.value) {
            onHomeNavState.value.consume { uri ->
                mainScreenDeepLink.value = uri?.toString()
                uri?.getQueryParameter("inviteId")?.let { shoppingListInviteId.value = it }
                ConsumeResult.Consumed
            }
        }
        MainScreen(
            navController,
            mainScreenDeepLink,
            offerFocusCategoryUuid,
            shoppingListInviteId,
            benefitsIsPaybackLoginSource,
            benefitIsPaybackVoucherSource,
            benefitsShowOnboarding,
            revealCanvasState,
        )
    }
    composable<ImageZoom> {
        ImageZoomScreen(navController, sharedScope, this)
    }
    composable<Categories> {
        CategoriesScreen(navController, offerFocusCategoryUuid)
    }
    composable<OfferDetail>(
        deepLinks = listOf(navDeepLink<OfferDetail>(basePath = "storeapp://app.example/offers/id"))
    ) {
        OfferDetailScreen(navController, sharedScope, this)
    }
    composable<ShoppingListDetail> { ShoppingListDetailScreen(navController, sharedScope, this) }
    composable<CouponDetail>(
        deepLinks = listOf(navDeepLink<CouponDetail>(basePath = "storeapp://app.example/coupons/id"))
    ) {
        CouponDetailScreen(navController, sharedScope, this)
    }
    composable<app.navigation.routes2.MissionDetail> { app.screens.MissionDetailScreen(navController) }
    composable<app.navigation.routes2.BenefitsDetail> { app.screens.BenefitsDetailScreen(navController) }
    composable<app.navigation.routes2.PrizeDetail>(
        deepLinks = listOf(navDeepLink<app.navigation.routes2.PrizeDetail>(basePath = "storeapp://app.example/raffles/prize/id"))
    ) { app.screens.PrizeDetailScreen(navController) }
    composable<app.navigation.routes2.RedeemGuide> { app.screens.RedeemGuideScreen(navController) }
    composable<AccountBalanceRoute> {
        AccountBalanceScreen(navController)
    }
    composable<EntitlementRoute> {
        EntitlementScreen(navController)
    }
    composable<PaybackEntitlementDetail> {
        EntitlementDetailScreen(navController)
    }
    composable<app.navigation.routes2.LoginRoute> {
        app.screens.LoginScreen(navController, { benefitsIsPaybackLoginSource.value = it })
    }
    composable<app.navigation.routes2.VoucherLoginRoute> {
        app.screens.VoucherLoginScreen({ benefitIsPaybackVoucherSource.value = it }, navController)
    }
    composable<app.navigation.routes2.VouchersRoute> { app.screens.VouchersScreen(navController) }
    composable<app.navigation.routes2.EcouponsRoute> { app.screens.EcouponsScreen(navController) }
    // Raffle is an activity destination, so navigating to it starts RaffleActivity rather than
    // composing a screen in this host.
    activity<Raffle> {
        activityClass = RaffleActivity::class
    }
    // Markets, reached from the More tab.
    composable<MarketSearch>(
        deepLinks = listOf(navDeepLink<MarketSearch>(basePath = "storeapp://app.example/markets"))
    ) { MarketSearchScreen(navController) }
    composable<MarketResult> { MarketResultScreen(navController) }
    composable<MarketDetail> { MarketDetailScreen(navController) }
    composable<WebView2> { WebViewScreen(navController) }
    composable<app.navigation.routes2.InformationRoute> { app.screens.InformationScreen(navController) }
    // The brochure: the region's pages, and the page viewer with the product sheet.
    navigation<Brochure>(startDestination = BrochureOverview("", "", 0)) {
        composable<BrochureOverview>(
            deepLinks = listOf(navDeepLink<BrochureOverview>(basePath = "storeapp://app.example/brochure"))
        ) {
            BrochureScreen(revealCanvasState, navController)
        }
        composable<BrochurePages> { BrochurePagesScreen(navController) }
    }
    composable<app.consent.ConsentRoute> { app.screens.ConsentScreen(navController) }
    composable<app.employee.EmployeeCardRoute> {
        app.screens.EmployeeCardScreen({ navController.navigate(app.navigation.routes2.AccountManagementRoute.INSTANCE) }, { navController.popBackStack() })
    }
    composable<app.navigation.routes2.DevSettingsRoute> { app.screens.DevSettingsScreen(navController) }
    composable<app.navigation.routes2.SettingsRoute> { app.screens.SettingsScreen(navController) }
    composable<app.navigation.routes2.AccountManagementRoute> { app.screens.AccountManagementScreen(navController) }
    navigation<app.navigation.routes2.AccountRoute>(startDestination = app.account.AccountOverviewRoute) {
        accountDestinations(navController)
    }
}
