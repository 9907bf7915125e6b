/*
 * Registers every destination of the app's main navigation host on a NavGraphBuilder; the builder
 * instance is passed as the builder lambda of a NavHost, which calls it with its graph builder.
 * The public constructor stores the navigation controller, shared-transition scope and several
 * MutableState holders in untyped capture fields, and invoke casts them back before wiring each
 * route to its screen. The same MutableState instances reach MainScreen and the login and voucher
 * screens, so a flag written by one screen is what MainScreen reads. Only mode 0 does any work;
 * any other mode returns Unit with the graph untouched.
 */
package app.raffle2

import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.activity
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.navDeepLink
import androidx.navigation.navigation as navigationGraph
import de.tellanex.feature.raffle.RaffleActivity
import app.account.AccountOverviewRoute
import app.consent.ConsentRoute
import app.navigation.routes.BrochureOverview
import app.navigation.routes.BrochurePages
import app.navigation.routes2.AccountBalanceRoute
import app.navigation.routes2.AccountManagementRoute
import app.navigation.routes2.AccountRoute
import app.navigation.routes2.BenefitsDetail
import app.navigation.routes2.Brochure
import app.navigation.routes2.Categories
import app.navigation.routes2.CouponDetail
import app.navigation.routes2.DevSettingsRoute
import app.navigation.routes2.EcouponsRoute
import app.navigation.routes2.EntitlementRoute
import app.navigation.routes2.ImageZoom
import app.navigation.routes2.InformationRoute
import app.navigation.routes2.LoginRoute
import app.navigation.routes2.MarketDetail
import app.navigation.routes2.MarketResult
import app.navigation.routes2.MarketSearch
import app.navigation.routes2.MissionDetail
import app.navigation.routes2.OfferDetail
import app.navigation.routes2.PrizeDetail
import app.navigation.routes2.Raffle
import app.navigation.routes2.RedeemGuide
import app.navigation.routes2.SettingsRoute
import app.navigation.routes2.ShoppingListDetail
import app.navigation.routes2.VoucherLoginRoute
import app.navigation.routes2.VouchersRoute
import app.navigation.routes2.WebView2 as WebViewRoute
import app.reveal.SelectionState2
import app.screens.AccountBalanceScreen
import app.screens.AccountManagementScreen
import app.screens.BenefitsDetailScreen
import app.screens.BrochurePagesScreen
import app.screens.BrochureScreen
import app.screens.CategoriesScreen
import app.screens.ConsentScreen
import app.screens.CouponDetailScreen
import app.screens.DevSettingsScreen
import app.screens.EcouponsScreen
import app.screens.EntitlementScreen
import app.screens.ImageZoomScreen
import app.screens.InformationScreen
import app.screens.LoginScreen
import app.screens.MainScreen
import app.screens.MarketDetailScreen
import app.screens.MarketResultScreen
import app.screens.MarketSearchScreen
import app.screens.MissionDetailScreen
import app.screens.OfferDetailScreen
import app.screens.PrizeDetailScreen
import app.screens.RedeemGuideScreen
import app.screens.SettingsScreen
import app.screens.ShoppingListDetailScreen
import app.screens.VoucherLoginScreen
import app.screens.VouchersScreen
import app.screens.WebViewScreen
import app.screens.accountDestinations

/**
 * Mode 0 fills the NavHost graph (the loyalty overview list, mode 1, is left out below).
 */
@OptIn(ExperimentalSharedTransitionApi::class)
class BenefitsNavGraphBuilder private constructor(
  val mode: Int,
  val captureX: Any?,
  val captureY: Any?,
  val captureZ: Any?,
  val captureB: MutableState<*>,
  val captureC: Any?,
  val captureD: Any?,
  val captureE: Any?,
  val captureF: Any?,
  val captureI: State<*>
) : (Any?) -> Any? {

  /**
   * Always selects mode 0 and stores the arguments in a fixed shuffled order (for example
   * navController goes to captureC and the voucher-source flag to captureX); invoke relies on
   * exactly this mapping, so reordering either side breaks the casts at runtime with a
   * ClassCastException.
   */
  constructor(
    navController: NavHostController,
    sharedScope: SharedTransitionScope,
    offerFocusCategoryUuid: MutableState<String?>,
    revealCanvasState: SelectionState2,
    mainScreenDeepLink: MutableState<String?>,
    shoppingListInviteId: MutableState<String?>,
    benefitsIsPaybackLoginSource: MutableState<Boolean>,
    benefitIsPaybackVoucherSource: MutableState<Boolean>,
    benefitsShowOnboarding: MutableState<Boolean>
  ) : this(
    0,
    benefitIsPaybackVoucherSource,
    benefitsShowOnboarding,
    revealCanvasState,
    offerFocusCategoryUuid,
    navController,
    sharedScope,
    mainScreenDeepLink,
    shoppingListInviteId,
    benefitsIsPaybackLoginSource
  )

  // List mode (1) left out: the loyalty list that runs is app.overview.LoyaltyOverviewScreen (no raffle/teaser pieces).

  @Suppress("UNCHECKED_CAST")
  override fun invoke(p1: Any?): Any? {
    // The private constructor can set another mode, but only mode 0 has a branch here; p1 must
    // then be a NavGraphBuilder or the first cast throws.
    if (mode == 0) {
      val builder = p1 as NavGraphBuilder
      val navController = captureC as NavHostController
      val sharedScope = captureD as SharedTransitionScope
      val offerFocusCategoryUuid = captureB as MutableState<String?>
      val revealCanvasState = captureZ as SelectionState2
      val mainScreenDeepLink = captureE as MutableState<String?>
      val shoppingListInviteId = captureF as MutableState<String?>
      // captureI is typed State<*>, but the public constructor always stores a
      // MutableState<Boolean> there, so this cast succeeds for instances built through it.
      val benefitsIsPaybackLoginSource = captureI as MutableState<Boolean>
      val benefitIsPaybackVoucherSource = captureX as MutableState<Boolean>
      val benefitsShowOnboarding = captureY as MutableState<Boolean>
      // The fade transitions apply only when the back stack is popped onto or off MainRoute;
      // forward navigation uses the host's default transitions.
      builder.composable<MainRoute>(
        popEnterTransition = { fadeIn() },
        popExitTransition = { fadeOut() }
      ) {
        // MainScreen receives every shared state holder, so values set elsewhere (deep link,
        // invite id, payback flags) are visible to it after navigating back.
        MainScreen(
          navController,
          mainScreenDeepLink,
          offerFocusCategoryUuid,
          shoppingListInviteId,
          benefitsIsPaybackLoginSource,
          benefitIsPaybackVoucherSource,
          benefitsShowOnboarding,
          revealCanvasState
        )
      }
      // OverlayRoute left out: neither the route nor OverlayScreen exists in the app.
      // Raffle is an activity destination, so navigating to it starts RaffleActivity rather than
      // composing a screen in this host.
      builder.activity<Raffle> {
        // The activity class is the only setting given, so navigating here starts RaffleActivity
        // with no data set through this builder.
        activityClass = RaffleActivity::class
      }
      builder.composable<ImageZoom> {
        // Inside a composable destination, this is the AnimatedContentScope, which together with
        // sharedScope lets the screen run shared-element transitions.
        ImageZoomScreen(navController, sharedScope, this)
      }
      builder.composable<Categories> {
        CategoriesScreen(navController, offerFocusCategoryUuid)
      }
      // The route's arguments are appended to the base path by navDeepLink, so an incoming URI
      // must carry the OfferDetail fields to match this destination.
      builder.composable<OfferDetail>(
        deepLinks = listOf(navDeepLink<OfferDetail>(basePath = "storeapp://app.example/offers/id"))
      ) {
        OfferDetailScreen(navController, sharedScope, this)
      }
      // Wrapping the state writes in lambdas gives the login and voucher screens write access
      // only, without passing them the MutableState objects.
      val setPaybackLoginSource: (Boolean) -> Unit = { benefitsIsPaybackLoginSource.value = it }
      val setPaybackVoucherSource: (Boolean) -> Unit = { benefitIsPaybackVoucherSource.value = it }
      builder.composable<CouponDetail>(
        deepLinks = listOf(navDeepLink<CouponDetail>(basePath = "storeapp://app.example/coupons/id"))
      ) {
        // Gets the same shared-element scopes as OfferDetail and ImageZoom.
        CouponDetailScreen(navController, sharedScope, this)
      }
      builder.composable<BenefitsDetail> {
        BenefitsDetailScreen(navController)
      }
      builder.composable<MissionDetail> {
        MissionDetailScreen(navController)
      }
      builder.composable<LoginRoute> {
        // A true written here is read by MainScreen through benefitsIsPaybackLoginSource.
        LoginScreen(navController, setPaybackLoginSource)
      }
      builder.composable<EcouponsRoute> {
        EcouponsScreen(navController)
      }
      builder.composable<EntitlementRoute> {
        EntitlementScreen(navController)
      }
      builder.composable<VouchersRoute> {
        VouchersScreen(navController)
      }
      builder.composable<VoucherLoginRoute> {
        // Note the argument order: the setter comes before navController, unlike LoginScreen.
        VoucherLoginScreen(setPaybackVoucherSource, navController)
      }
      // Opening AccountRoute lands on AccountOverviewRoute; the nested destinations are added by
      // accountDestinations on the nested builder.
      builder.navigation<AccountRoute>(startDestination = AccountOverviewRoute) {
        accountDestinations(navController)
      }
      builder.composable<PrizeDetail>(
        deepLinks = listOf(navDeepLink<PrizeDetail>(basePath = "storeapp://app.example/raffles/prize/id"))
      ) {
        // Reachable from outside through the raffles prize deep link as well as by in-app
        // navigation.
        PrizeDetailScreen(navController)
      }
      builder.composable<RedeemGuide> {
        RedeemGuideScreen(navController)
      }
      builder.composable<ShoppingListDetail> {
        ShoppingListDetailScreen(navController, sharedScope, this)
      }
      // The alias separates the base navigation function from the Compose one imported under the
      // plain name. Navigating to Brochure opens BrochureOverview with the literal arguments given
      // here, while the deep link below supplies its own.
      builder.navigationGraph<Brochure>(startDestination = BrochureOverview("", "", 0)) {
        // Here composable is called on the nested graph's builder, so these destinations belong to
        // the Brochure graph.
        composable<BrochureOverview>(
          deepLinks = listOf(navDeepLink<BrochureOverview>(basePath = "storeapp://app.example/brochure"))
        ) {
          // Receives the selection state shared with MainScreen, so both screens act on the same
          // instance.
          BrochureScreen(revealCanvasState, navController)
        }
        composable<BrochurePages> {
          BrochurePagesScreen(navController)
        }
      }
      // Unlike MarketDetail and MarketResult, only the search screen can be entered by deep link.
      builder.composable<MarketSearch>(
        deepLinks = listOf(navDeepLink<MarketSearch>(basePath = "storeapp://app.example/markets"))
      ) {
        MarketSearchScreen(navController)
      }
      builder.composable<MarketDetail> {
        MarketDetailScreen(navController)
      }
      builder.composable<MarketResult> {
        MarketResultScreen(navController)
      }
      builder.composable<SettingsRoute> {
        SettingsScreen(navController)
      }
      builder.composable<InformationRoute> {
        InformationScreen(navController)
      }
      builder.composable<DevSettingsRoute> {
        // Registered like any other route, so it can be reached by any code that navigates to
        // DevSettingsRoute.
        DevSettingsScreen(navController)
      }
      builder.composable<AccountBalanceRoute> {
        AccountBalanceScreen(navController)
      }
      builder.composable<WebViewRoute> {
        WebViewScreen(navController)
      }
      builder.composable<AccountManagementRoute> {
        AccountManagementScreen(navController)
      }
      // Last destination of the graph; order of registration does not affect matching of the
      // type-safe routes above.
      builder.composable<ConsentRoute> {
        ConsentScreen(navController)
      }
      // The branch returns Unit because the function type requires an Any? result; the builders
      // work by side effect on p1.
      return Unit
    }
    // Modes other than 0 fall through to here and register nothing.
    return Unit
  }
}
