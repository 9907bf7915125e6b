/*
 * Bundles thirty small callbacks into one class: the kind given at construction picks a branch of
 * invoke, which casts param1, param2 and the single argument p1 to the types that branch expects.
 * Most branches act on a view model, navigator or state holder and return Unit. Others return an
 * object the caller keeps, such as an EffectDisposer, a StopEffectResult, a PrizeItem or true.
 * kind, param1 and param2 are read-only, so an instance runs the same branch on every call, and
 * instances share no state.
 */
package app.ui.effects

import app.account.AccountViewModel
import app.account.SettingsViewModel
import app.account.StopEffectResult
import app.actions.ShoppingListAction
import app.cards.CardsViewModel
import app.categories.CategoriesViewModel
import app.categories.CategoryClickTask
import app.components.PrizeComponents
import app.coupon.CouponHolder
import app.coupon.RedeemGuideTask
import app.coupon.RewardsViewModel
import app.coupon.SheetContent
import app.coupon.ui.ActiveMission
import app.coupon.ui.InactiveMission
import app.coupon.ui.Mission
import app.di.TrackingComponent
import app.dispatch.DispatchAction
import app.dispose.OnDisposeAction
import app.events.ScreenEvent
import app.graph.ScreenTracking
import app.header.MissionHeaderContent
import app.instantwin.InstantWinViewModel
import app.invite.AcceptInviteTask
import app.invite.InviteViewModel
import app.itemsheet.ImagePreloader
import app.itemsheet.ProductDetailViewModel
import app.lazy.ItemContentType
import app.lazyitems.LazyItemContent
import app.listowner.ShoppingListOwner
import app.lists.ListRowContent
import app.lists.ListsState
import app.lists.ListsViewModel
import app.lists.ShowListsCoroutine
import app.logging.AppLog
import app.mission.MissionContent
import app.modules.TrackingModule
import app.nav.NavigationDisposer
import app.navigation.routes.BrochureOverview
import app.navigation.routes.BrochurePages
import app.navigator.AppNavigator
import app.navoptions.NavigationOptions
import app.notifications.NotificationSettingsViewModel
import app.observers.ContextObserver
import app.payback.PaybackViewModel
import app.prize.PrizeStatus
import app.prize.RafflePrize
import app.prizes.PrizeExtensions
import app.prizetracking.PrizeTracking
import app.prizeui.ActivationState
import app.prizeui.PrizeItem
import app.raffle.RaffleEventsTask
import app.raffle.RaffleSetupTask
import app.raffle.RaffleUpdatesTask
import app.raffle.RaffleViewModel
import app.raffle.signin.HandleGoogleSignIn
import app.raffle.signin.RaffleSignInViewModel
import app.raffle.signin.RequestAuthState
import app.raffle.signin.UiState
import app.raffletracking.RaffleTracking
import app.screenevents.ScreenEvents
import app.screens.ScreenTracker
import app.shopping.ui.ShoppingRefreshTask
import app.shopping.ui.ShoppingViewModel
import app.shopping.ui.StateProduct
import app.shoppinglist.ShoppingList
import app.state.ValueHolder
import app.tracking.PageKey
import app.tracking.PageKeys
import app.trackinglink.TrackingProvider
import app.util.ContextUtils
import app.util.EventTracker
import ui.entitlements.Entitlement

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.ViewGroup

import androidx.appcompat.widget.h1_2
import androidx.lifecycle.W_2

import net.openid.appauth.AuthorizationException

import ni.H_2

import t0.l1_2

import w0.R0_2
import w0.V_2

/**
 * Shared implementation of several one-argument callbacks; [kind] selects the behaviour and
 * [param1] and [param2] hold the values each callback captured.
 */
class MultiActionLambda(
    val kind: Int,
    val param1: Any?,
    val param2: Any?,
) : (Any?) -> Any? {

    /**
     * Takes the captured values in the opposite order, so MultiActionLambda(view, ctx, 0) stores
     * ctx in param1 and view in param2, which is the order the kind 0 branch casts them in.
     */
    constructor(param2: Any?, context: Context, kind: Int) : this(kind, context, param2)

    /**
     * Every branch casts blindly, so pairing a kind with values of other types fails with
     * ClassCastException at call time rather than at construction; any kind outside 0 to 28
     * reaches the sign-in branch at the end.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any = when (kind) {
        0 -> {
            // attaches the compose view to the activity's content view
            val context = param1 as Context
            val composeView = param2 as i1.k0_2
            // A null from any step of the chain (no activity, no window, no content view) ends in
            // the IllegalStateException, so the view is attached only when the whole path exists.
            val contentView = ContextUtils.findActivity(context)
                ?.window
                ?.decorView
                ?.findViewById<ViewGroup>(android.R.id.content)
                ?: throw IllegalStateException("Root content view with ID android.R.id.content not found")
            contentView.addView(composeView)
            // The returned EffectDisposer is built from kind 0 and both views, so the caller
            // receives an object holding the same container and child that were just joined.
            EffectDisposer(0, contentView, composeView)
        }

        1 -> {
            // image loading failed
            val request = param1
            val isLoading = param2 as V_2<Boolean>
            val errorState = p1 as P3.f_2
            if (request is Z3.i_2) {
                val drawable = request.M.k_2
                // isLoading is cleared only when the request is a Z3.i_2 and this check yields
                // non-null; in every other case it keeps its value and only the log below runs.
                if (d4.d_2.b(request, request.I, request.H, drawable) != null) {
                    isLoading.value = false
                }
            }
            val logger = K3.g_2.c
            val message = "Error loading image " + errorState.b.b.b
            val throwable = errorState.b.c
            val severity = K3.h.Error
            // Logs only when the logger's configured level compares at or below Error, so a logger
            // set above Error drops the message and the throwable.
            if ((logger.b as K3.d_2).a.compareTo(severity) <= 0) {
                logger.F(severity, "", message, throwable)
            }
            Unit
        }

        2 -> {
            DispatchAction(param1 as ShoppingListOwner, param2 as PageKey, p1 as ShoppingListAction, 0)
        }

        3 -> {
            // brochure page selected
            val page = p1 as Int
            val navigator = param1 as AppNavigator
            val route = param2 as BrochureOverview
            // Keeps the brochure id and title of the current route and changes only the page
            // number, so selecting page 3 of a brochure navigates to its BrochurePages route with
            // page 3.
            val destination = BrochurePages(route.brochureId, route.title, page)
            val options = NavigationOptions(2)
            (navigator.navController as b3.E_2).n(destination, options)
            Unit
        }

        4 -> {
            val context = param1 as Context
            val viewModel = param2 as ProductDetailViewModel
            ((viewModel.analytics.events.screenView as h1_2).c as ScreenEvent).trigger.invoke()
            viewModel.refresh()
            // The screen-view trigger and refresh run before the preload starts, and the new job
            // replaces whatever preloadJob held before.
            viewModel.preloadJob = H_2.C(W_2.l(viewModel), null, null, ImagePreloader(viewModel, context, null), 3)
            OnDisposeAction(viewModel, 2)
        }

        5 -> {
            // accepts the invite under the entered user name
            val userName = p1 as String
            val inviteId = param1 as ValueHolder
            // With no stored invite id the entered user name is ignored and nothing is started.
            val id = inviteId.value as String?
            if (id != null) {
                val viewModel = param2 as InviteViewModel
                H_2.C(W_2.l(viewModel), null, null, AcceptInviteTask(viewModel, id, userName, null), 3)
            }
            Unit
        }

        6 -> {
            // deep link
            val navigator = param1 as AppNavigator
            val deepLink = param2 as Uri
            // Navigation errors are logged and swallowed, so the callback returns Unit whether or
            // not the deep link resolved.
            try {
                (navigator.navController as b3.E_2).l(h1_2(deepLink, null, null, 3), null)
            } catch (e: Exception) {
                AppLog.error("Could not navigate to deep link $deepLink", e)
            }
            Unit
        }

        7 -> {
            // deep link intent
            val navigator = param1 as AppNavigator
            val intent = param2 as Intent
            // As with the Uri branch, a failure to handle the Intent is only logged.
            try {
                (navigator.navController as b3.E_2).j(intent)
            } catch (e: Exception) {
                AppLog.error("Deep link Intent $intent could not be handled", e)
            }
            Unit
        }

        8 -> {
            val navigator = param1 as AppNavigator
            b3.E_2.o(navigator.navController as b3.E_2, param2, null, 6)
            // Returns a NavigationDisposer so the caller gets an object back from the navigation
            // call rather than Unit.
            NavigationDisposer(0)
        }

        9 -> {
            // applies an authorization result to the auth state
            val authState = p1 as Ji.b_2
            val authResponse = param1 as Ji.i_2?
            val hasResponse = authResponse != null
            val authException = param2 as AuthorizationException?
            q7.b_2.w(
                "exactly one of authResponse or authException should be non-null",
                (authException != null) xor hasResponse,
            )
            // An exception only changes the auth state when its a field equals 1; any other
            // exception leaves every field as it was.
            if (authException != null) {
                if (authException.a == 1) {
                    authState.g = authException
                }
            } else {
                // A successful response replaces d and clears c, e, a and g, so no earlier error
                // or pending value outlives the new response.
                authState.d = authResponse
                authState.c = null
                authState.e = null
                authState.a = null
                authState.g = null
                // When both inputs are null the else branch is taken and this !! throws
                // NullPointerException; otherwise b gets the response's own scope, falling back to
                // authResponse.a.i when that scope is null.
                val scope = authResponse!!.h_2
                authState.b = scope ?: authResponse.a.i
            }
            Unit
        }

        10 -> {
            val data = param1 as ListsState
            val onListSelected = param2 as (Any?) -> Any?
            val listScope = p1 as e0.f_2
            val lists = data.lists
            // One lazy item is added per list, with the ListsState and the selection callback
            // handed to each row.
            val size = lists.size
            val contentType = ItemContentType(6, lists)
            val rowContent = ListRowContent(lists, data, onListSelected, 0)
            listScope.o(size, null, contentType, E0.i_2(-632812321, rowContent, true))
            Unit
        }

        11 -> {
            // switches to another list unless it is already selected
            val list = p1 as ShoppingList
            val onListChanged = param2 as () -> Any?
            val viewModel = param1 as ListsViewModel
            // If the state is not a ListsState, selectedId is null and any tapped list counts as
            // different from the selection.
            val state = viewModel.state.value as? ListsState
            val selectedList = state?.selectedList
            val selectedId = selectedList?.id
            // Example: with list "a" selected, tapping "a" does nothing, while tapping "b" starts
            // ShowListsCoroutine and then calls onListChanged.
            if (list.id != selectedId) {
                H_2.C(W_2.l(viewModel), null, null, ShowListsCoroutine(viewModel, list, null), 3)
                onListChanged.invoke()
            }
            Unit
        }

        12 -> {
            // maps a prize to its list item
            val prize = p1 as RafflePrize
            // An Activated status wins over the pending list: a prize whose id is in param2 but
            // already Activated maps to Activated, not IsActivating.
            val activationState = if (prize.status == PrizeStatus.Activated) {
                ActivationState.Activated
            } else if ((param2 as List<*>).contains(prize.id)) {
                ActivationState.IsActivating
            } else {
                ActivationState.NotActivated
            }
            PrizeItem(
                prize.id,
                prize.imageUrl,
                prize.logoUrl,
                prize.title,
                prize.subtitle,
                prize.description,
                prize.provider.name,
                PrizeExtensions.remainingCount(prize),
                PrizeExtensions.isLimited(prize),
                prize.validUntil,
                activationState,
            )
        }

        13 -> {
            val scope = p1 as U2.g_2
            val context = param1 as Context
            val viewModel = param2 as AccountViewModel
            viewModel.observer.start(context)
            // The last StopEffectResult argument tells the view model types apart: 0 account, 1
            // settings, 2 cards, 3 raffle, 4 payback, 5 shopping.
            StopEffectResult(scope, viewModel, 0)
        }

        14 -> {
            val scope = p1 as U2.g_2
            val context = param1 as Context
            val viewModel = param2 as SettingsViewModel
            viewModel.observer.start(context)
            StopEffectResult(scope, viewModel, 1)
        }

        15 -> {
            // instant win prize activation
            val prize = p1 as PrizeItem
            val activationDialogPrize = param2 as V_2<PrizeItem?>
            val viewModel = param1 as InstantWinViewModel
            val prizeTracking = ((viewModel.tracking.module as TrackingModule).prizeComponent as TrackingComponent)
                .prizeTracking as PrizeTracking
            val analyticsData = PrizeComponents.toAnalyticsData(prize)
            val page = PageKeys.prizeActivation
            val action = ShoppingListAction.ActivatePrize
            // The activation is tracked before the dialog state is set, so the event is recorded
            // even if showing the dialog fails afterwards.
            val params = (prizeTracking.listOwner as ShoppingListOwner).prizeParams(analyticsData)
            (prizeTracking.tracker as EventTracker).track(page, action, params)
            activationDialogPrize.value = prize
            Unit
        }

        16 -> {
            // notifications toggle
            val enabled = p1 as Boolean
            val permissionState = param1 as K5.e_2
            val viewModel = param2 as NotificationSettingsViewModel
            // On API 33 and later, enabling goes to c() on param1 and the view model is not
            // touched here; disabling, and enabling on older versions, go straight to
            // setNotificationsEnabled.
            if (enabled && Build.VERSION.SDK_INT >= 33) {
                permissionState.c()
            } else {
                viewModel.setNotificationsEnabled(enabled)
            }
            Unit
        }

        17 -> {
            val scope = p1 as U2.g_2
            val context = param1 as Context
            val viewModel = param2 as CardsViewModel
            (((viewModel.tracking.screenTracker as ScreenTracker).events as ScreenEvents).onScreenView as DispatchAction)
                .invoke()
            viewModel.observer.start(context)
            StopEffectResult(scope, viewModel, 2)
        }

        18 -> {
            // mission detail content
            val mission = param1 as Mission
            val onActivateMissionClick = param2 as (Any?) -> Any?
            val listScope = p1 as e0.f_2
            // An active mission gets one header item followed by one item per mission item; an
            // inactive mission gets a single content item that carries the activation callback;
            // any other state throws NoWhenBranchMatchedException.
            when (val state = mission.state) {
                is ActiveMission -> {
                    val header = MissionHeaderContent(8, mission, state)
                    e0.f_2.n(listScope, E0.i_2(-1507805086, header, true))
                    val items = state.items
                    val size = items.size
                    val contentType = ItemContentType(14, items)
                    val itemContent = LazyItemContent(1, items, state)
                    listScope.o(size, null, contentType, E0.i_2(-1091073711, itemContent, true))
                }

                is InactiveMission -> {
                    val content = MissionContent(mission, state, onActivateMissionClick, 7)
                    e0.f_2.n(listScope, E0.i_2(-1170095703, content, true))
                }

                else -> throw NoWhenBranchMatchedException()
            }
            Unit
        }

        19 -> {
            // category click
            val categoryUuid = p1 as String
            val onCategoryClick = param2 as (Any?) -> Any?
            val viewModel = param1 as CategoriesViewModel
            // The click task is started before the callback, and both receive the same category
            // uuid.
            H_2.C(W_2.l(viewModel), null, null, CategoryClickTask(viewModel, categoryUuid, null), 3)
            onCategoryClick(categoryUuid)
            Unit
        }

        20 -> {
            val scope = p1 as U2.g_2
            val context = param1 as Context
            val viewModel = param2 as RaffleViewModel
            viewModel.observer.start(context)
            // Three tasks are started; only the update and event jobs are stored on the view
            // model, and the setup job's handle is not kept.
            H_2.C(W_2.l(viewModel), null, null, RaffleSetupTask(viewModel, null), 3)
            viewModel.updatesJob = H_2.C(W_2.l(viewModel), null, null, RaffleUpdatesTask(viewModel, null), 3)
            viewModel.eventsJob = H_2.C(W_2.l(viewModel), null, null, RaffleEventsTask(viewModel, null), 3)
            StopEffectResult(scope, viewModel, 3)
        }

        21 -> {
            // raffle prize activation
            val prize = p1 as PrizeItem
            val activationDialogPrize = param2 as V_2<PrizeItem?>
            val viewModel = param1 as RaffleViewModel
            // Same tracking and dialog steps as the instant win branch, but reached through the
            // raffle view model's tracking module.
            val prizeTracking = ((viewModel.tracking.module as TrackingModule).prizeComponent as TrackingComponent)
                .prizeTracking as PrizeTracking
            val analyticsData = PrizeComponents.toAnalyticsData(prize)
            val page = PageKeys.prizeActivation
            val action = ShoppingListAction.ActivatePrize
            val params = (prizeTracking.listOwner as ShoppingListOwner).prizeParams(analyticsData)
            (prizeTracking.tracker as EventTracker).track(page, action, params)
            activationDialogPrize.value = prize
            Unit
        }

        22 -> {
            val scope = p1 as U2.g_2
            val context = param1 as Context
            val viewModel = param2 as PaybackViewModel
            ((((viewModel.analytics.screenTracking as ScreenTracking).delegate as TrackingProvider)
                .screenTracking as ScreenTracking).screenViewed as DispatchAction)
                .invoke()
            viewModel.observer.start(context)
            StopEffectResult(scope, viewModel, 4)
        }

        23 -> {
            // quantity increase click
            val onQuantityIncreaseClick = param1 as (Any?, Any?) -> Any?
            val holder = param2 as CouponHolder
            // Forwards p1 uncast together with the item id, so the callback decides how to read
            // the quantity value.
            onQuantityIncreaseClick(holder.item.id, p1)
            Unit
        }

        24 -> {
            // sheet state change; the onboarding sheet being hidden counts as dismissed
            val sheetValue = p1 as l1_2
            val sheetContent = param2 as R0_2<*>
            // Only the combination Hidden plus Onboarding content calls onOnboardingDismissed;
            // hiding any other sheet content does nothing.
            if (sheetValue == l1_2.Hidden && sheetContent.value as SheetContent? == SheetContent.Onboarding) {
                (param1 as RewardsViewModel).onOnboardingDismissed()
            }
            // Returns true whatever the sheet value, so the callback's answer never depends on the
            // sheet state.
            true
        }

        25 -> {
            // raffle redeem guide
            val raffleId = p1 as String
            val onNavigateToRaffleRedeemGuide = param1 as (Any?) -> Any?
            onNavigateToRaffleRedeemGuide(raffleId)
            val viewModel = param2 as RewardsViewModel
            (((viewModel.tracking.module as TrackingModule).raffleTracking as RaffleTracking)
                .redeemGuideOpened as () -> Any?)
                .invoke()
            H_2.C(W_2.l(viewModel), null, null, RedeemGuideTask(viewModel, raffleId, null), 3)
            Unit
        }

        26 -> {
            val scope = p1 as U2.g_2
            val viewModel = param2 as ShoppingViewModel
            val context = param1 as Context
            (viewModel.observation.observer as ContextObserver).start(context)
            H_2.C(W_2.l(viewModel), null, null, ShoppingRefreshTask(viewModel, null), 3)
            // The refresh task is started after the observer, and the shopping view model gets
            // StopEffectResult 5.
            StopEffectResult(scope, viewModel, 5)
        }

        27 -> {
            val rowScope = p1 as e0.f_2
            val product = param2 as StateProduct
            val context = param1 as Context
            val images = product.images
            val size = images.size
            // One lazy item is added per product image, with the context passed to each so it can
            // build that image's content.
            val contentType = ItemContentType(27, images)
            val itemContent = LazyItemContent(2, images, context)
            rowScope.o(size, null, contentType, E0.i_2(-632812321, itemContent, true))
            Unit
        }

        28 -> {
            // consent toggle
            val granted = p1 as Boolean
            val onConsentToggle = param1 as (Any?, Any?) -> Any?
            val entitlement = param2 as Entitlement
            // Passes the entitlement's consent id with the new toggle value, so the callback alone
            // decides what to do with them.
            onConsentToggle(entitlement.consent.id, granted)
            Unit
        }

        else -> {
            // sign-in result
            val result = p1 as g.a_2
            val uiState = param2 as R0_2<*>
            val isLoggedIn = (uiState.value as UiState).isLoggedIn
            val viewModel = param1 as RaffleSignInViewModel
            // Both branches pass viewModel.dispatcher and 2 as the last argument, unlike the other
            // launches in this class, which pass null and 3; the logged-in flag picks
            // HandleGoogleSignIn over RequestAuthState.
            if (isLoggedIn) {
                val scope = W_2.l(viewModel)
                val task = HandleGoogleSignIn(viewModel, result, null)
                H_2.C(scope, viewModel.dispatcher, null, task, 2)
            } else {
                val scope = W_2.l(viewModel)
                val task = RequestAuthState(viewModel, result, null)
                H_2.C(scope, viewModel.dispatcher, null, task, 2)
            }
            Unit
        }
    }
}
