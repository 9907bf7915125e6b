/*
 * Routes one-argument callbacks to a fixed receiver, choosing the behaviour from kind. Each branch
 * casts the argument and the stored receiver to the types it expects, then acts on them. Most
 * branches hand the argument to a view model by launching a coroutine in its viewModelScope,
 * sometimes with a UI reset or tracking calls around the launch. Kind 0 builds an analytics
 * product string through AnalyticsFormatter.sanitize, and kinds 1, 2 and 24 move Android view
 * focus with FocusFinder. The casts do not check kind, so a receiver or argument of the wrong type
 * makes invoke throw ClassCastException.
 */
package tracking

import android.view.FocusFinder
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import app.account.FetchAuthRequestCoroutine
import app.account.SaveEmployeeIdsCoroutine
import app.account.SettingsViewModel
import app.analytics.AnalyticsEvent
import app.auth4.ApplyFlagCoroutine
import app.auth4.ApplyFlagCoroutineAlt
import app.auth4.PrefetchCoroutine
import app.auth4.LoyaltyViewModel as AuthLoyaltyViewModel
import app.callbacks.CallbackHolder
import app.consent.ConsentResponseCoroutine
import app.consent.UsercentricsViewModel
import app.container.CallbackContainer
import app.coupon.Coupon
import app.coupon.ui.ActivateMissionContinuation
import app.coupon.ui.MissionViewModel
import app.di.TrackerHolder
import app.events.EventTracker
import app.focus.FocusDirectionUtils
import app.focus.FocusDirectionWrapper
import app.focus.FocusResult
import app.format.NumberFormats
import app.graphics.ComposeColorUtils
import app.grocery.ItemSyncLambda
import app.grocery.ShoppingListViewModel
import app.grocery.StartSyncLambda
import app.grocery.SuggestionGroupState
import app.grocery.SuggestionItem
import app.home.ActivateMissionCoroutine
import app.home.ActivatePendingCouponContinuation
import app.home.ActivatePendingDomainContinuation
import app.home.FetchUserContinuation
import app.home.HomeViewModel
import app.home.PendingStateSetter
import app.hometracking.HomeTrackers
import app.interop.FocusGroupNode
import app.interop.ViewFocusHelper
import app.itemsheet.ItemSheetUiState
import app.itemsheet.LaunchRegionFlow
import app.itemsheet.ProductDetailViewModel
import app.itemsheet.ProductImageSelector
import app.itemsheet.ResolveSelectedRegion
import app.libraries.LocalProvider
import app.loyalty5.LoyaltyMission
import app.missionevents.MissionEventParams
import app.missionparams.MissionScreenParams
import app.node.NodeOwners
import app.participants.LoginViewModel
import app.participants.ParticipantRefresher
import app.raffle2.LoyaltyViewModel
import app.raffle2.SaveConsentContinuation
import app.raffle4.ListSaveCoroutine
import app.raffle4.RaffleViewModel
import app.raffle4.ShowCoachMarkJob
import app.result.ActionResult
import app.screens.ScreenTracker
import app.shoppinglist.ShoppingList
import app.shoppinglist.ShoppingListProductSuggestionCategory
import app.shoppinglist.ShoppingListProductSuggestionItem
import app.shoppinglist.ShoppingListSuggestionGroup
import app.shoppinglist.ShoppingListUser
import app.shoppinglist.SuggestionGroupType
import app.togglecallbacks.ToggleCallbacks
import app.trackers.CouponTracker
import app.trackers.MissionTracker
import app.tracking.Pages
import app.tracking.TrackingProduct
import app.ui.state.PostalSearchViewModel
import app.ui.state.SearchCoroutine
import app.itemsheet.UiState
import app.useraction.ShoppingListAction
import app.viewmodel2.ListActionCoroutine
import app.viewmodel2.RefreshListCoroutine
import app.viewmodel2.ScreenViewModel
import com.usercentrics.sdk.UsercentricsConsentUserResponse
import java.util.Locale
import kotlin.jvm.internal.i_2
import kotlinx.coroutines.launch

/**
 * Bound member reference; [kind] selects which target [invoke] forwards to.
 */
class ActionAdapter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : i_2(arity, flags, owner, receiver, name, signature),
    Function1<Any?, Any?> {

    /**
     * Branches share no state. The return type depends on the branch, so callers must know which
     * kind they hold: String for 0, FocusResult for 1 and 2, Boolean for 24, and Unit for every
     * other kind.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val p = p1 as TrackingProduct
                val receiver = receiver as AnalyticsFormatter
                // Cents become a decimal amount before formatting, e.g. 1299 becomes 12.99.
                // Locale.US is fixed, so the formatted number does not follow the device locale.
                val price = p.priceInCents / 100.0
                val locale = Locale.US
                val priceString = NumberFormats.format(price, locale)
                // A missing category falls back to a fixed placeholder, and the same value is used
                // both as the first field and as eVar152 below.
                val categoryName = p.category?.let(AnalyticsFormatter::sanitize) ?: "na_na_na_na"
                // Top-level fields are separated by ';' and the eVar pairs by '|' and '=', which
                // is why category, title and disturber type go through sanitize first: a separator
                // inside a title would otherwise split the string in the wrong place. The third
                // field is always the literal 1, and an empty field sits between the price and the
                // eVar list.
                val paramsString = categoryName.plus(";") + (p.id.toString() + ";") + "1;" + priceString.plus(";") + ";" +
                    "eVar44".plus("=") + NumberFormats.format(p.savingsAmountInCents / 100.0, locale) + "|" +
                    "eVar56".plus("=") + NumberFormats.format(p.savingsPercent, locale) + "|" +
                    "eVar83".plus("=") + AnalyticsFormatter.sanitize(p.title) + "|" +
                    "eVar84".plus("=") + priceString + "|" +
                    "eVar89=" + p.type.key + "|" +
                    "eVar127".plus("=") + (p.disturberType?.let(AnalyticsFormatter::sanitize) ?: "not_set") + "|" +
                    "eVar152".plus("=") + categoryName
                return paramsString
            }
            1 -> {
                // On entering the embedded view, focus is requested only when neither the view nor
                // any descendant holds it yet, so a repeated call leaves existing focus alone.
                val directionWrapper = (p1 as FocusDirectionWrapper).value
                val receiver = receiver as FocusGroupNode
                val view = ViewFocusHelper.embeddedView(receiver)
                return if (!view.isFocused && !view.hasFocus()) {
                    val focusOwner = (NodeOwners.requireOwner(receiver) as LocalProvider).focusOwner
                    val hostView = NodeOwners.requireOwner(receiver) as View
                    // The previously focused area is passed along so the view can choose a target
                    // near it in the given direction. A refusal yields Cancel; success yields
                    // Default.
                    val focused = FocusDirectionUtils.requestFocus(
                        view,
                        FocusDirectionUtils.toViewDirection(directionWrapper),
                        ViewFocusHelper.focusedRect(focusOwner, hostView, view),
                    )
                    if (focused) FocusResult.Default else FocusResult.Cancel
                } else {
                    FocusResult.Default
                }
            }
            2 -> {
                val directionWrapper = (p1 as FocusDirectionWrapper).value
                val receiver = receiver as FocusGroupNode
                val view = ViewFocusHelper.embeddedView(receiver)
                // On leaving the embedded view, there is nothing to do unless focus is currently
                // somewhere inside it.
                if (!view.hasFocus()) {
                    return FocusResult.Default
                }
                val focusOwner = (NodeOwners.requireOwner(receiver) as LocalProvider).focusOwner
                val hostView = NodeOwners.requireOwner(receiver) as View
                // A plain View has no children to move between, so focus goes straight back to the
                // host. check throws IllegalStateException if the host refuses focus.
                if (view !is ViewGroup) {
                    check(hostView.requestFocus()) { "host view did not take focus" }
                    return FocusResult.Default
                }
                val focusedRect = ViewFocusHelper.focusedRect(focusOwner, hostView, view)
                // A direction with no View counterpart falls back to FOCUS_DOWN.
                val f = FocusDirectionUtils.toViewDirection(directionWrapper) ?: View.FOCUS_DOWN
                val focusFinder = FocusFinder.getInstance()
                val focusedChild = receiver.focusedChild
                // The search starts from the focused child when there is one, otherwise from the
                // focused rectangle. It runs over the whole host, so the candidate may lie outside
                // the embedded view.
                val nextView = if (focusedChild != null) {
                    focusFinder.findNextFocus(hostView as ViewGroup, focusedChild, f)
                } else {
                    focusFinder.findNextFocusFromRect(hostView as ViewGroup, focusedRect, f)
                }
                // If the candidate is still inside the embedded view, focus moves there and Cancel
                // is returned. Otherwise focus goes back to the host and Default is returned.
                if (nextView != null && ViewFocusHelper.isDescendant(view, nextView)) {
                    nextView.requestFocus(f, focusedRect)
                    return FocusResult.Cancel
                }
                check(hostView.requestFocus()) { "host view did not take focus" }
                return FocusResult.Default
            }
            3 -> {
                val p = p1 as String
                val receiver = receiver as ProductDetailViewModel
                // This only starts the work; the selection happens inside the launched coroutine,
                // so invoke returns before it finishes. Kind 4 follows the same pattern.
                receiver.viewModelScope.launch(block = ProductImageSelector(receiver, p))
                return Unit
            }
            4 -> {
                val p = p1 as String
                val receiver = receiver as ProductDetailViewModel
                receiver.viewModelScope.launch(block = ResolveSelectedRegion(receiver, p))
                return Unit
            }
            5 -> {
                val p = p1 as String
                val receiver = receiver as ProductDetailViewModel
                // The cast throws if the current state is not an ItemSheetUiState. Sections are
                // flattened so an item can be found by name across all of them.
                val allItems = (receiver.stateHolder.state.value as ItemSheetUiState).sections
                val items = ArrayList<app.itemsheet.Item>()
                for (header in allItems) {
                    items.addAll(header.items)
                }
                // When names repeat, the first match wins; an unknown name returns without
                // launching anything.
                val item = items.firstOrNull { it.data.name == p } ?: return Unit
                receiver.viewModelScope.launch(block = LaunchRegionFlow(receiver, item))
                return Unit
            }
            6 -> {
                val p = p1 as UsercentricsConsentUserResponse?
                val receiver = receiver as LoyaltyViewModel
                // The dialog is hidden in every case. A null response only hides it and launches
                // no save.
                receiver.consentDialog.isShowing.value = false
                if (p != null) receiver.viewModelScope.launch(block = SaveConsentContinuation(receiver, p))
                return Unit
            }
            7 -> {
                val p = p1 as ShoppingList
                val receiver = receiver as ScreenViewModel
                // Kinds 7 and 8 pass the same list to different coroutines and change nothing
                // synchronously.
                receiver.viewModelScope.launch(block = RefreshListCoroutine(receiver, p))
                return Unit
            }
            8 -> {
                val p = p1 as ShoppingList
                val receiver = receiver as ScreenViewModel
                receiver.viewModelScope.launch(block = ListActionCoroutine(receiver, p))
                return Unit
            }
            9 -> {
                val p = p1 as String
                val receiver = receiver as PostalSearchViewModel
                // The UI state is reset and any running search is cancelled before the new one is
                // launched. The new job is stored so the next call can cancel it in turn.
                receiver.uiState.value = UiState
                val job = receiver.searchJob
                job?.cancel()
                val coroutineScope = receiver.viewModelScope
                receiver.searchJob = coroutineScope.launch(block = SearchCoroutine(receiver, p))
                (((receiver.events.holder as CallbackHolder).inner as CallbackHolder).action as Function0<*>).invoke()
                return Unit
            }
            10 -> {
                val p = p1 as ShoppingListUser
                val receiver = receiver as LoginViewModel
                receiver.viewModelScope.launch(block = ParticipantRefresher(receiver, p))
                return Unit
            }
            11 -> {
                val p = p1 as ShoppingListProductSuggestionCategory
                val receiver = receiver as ShoppingListViewModel
                receiver.viewModelScope.launch(block = ItemSyncLambda(p, receiver))
                return Unit
            }
            12 -> {
                val p = p1 as SuggestionItem
                val receiver = receiver as ShoppingListViewModel
                val item = p.entity
                // Selecting a group stores ordering data and the group title, and selecting a
                // single suggestion launches a sync. Any other entity type does nothing.
                if (item is ShoppingListSuggestionGroup) {
                    // Ordered groups remember each suggestion's position by name
                    val positions = when (item.type) {
                        // ORDERED groups map each entry name to its index, e.g. entries A, B give
                        // A=0, B=1. If a name repeats, toMap keeps the later index. Other group
                        // types store an empty map.
                        SuggestionGroupType.ORDERED -> (item.entries as Iterable<*>)
                            .mapIndexed { index, entry -> (entry as ShoppingListProductSuggestionItem).name to index }
                            .toMap()
                        else -> emptyMap()
                    }
                    receiver.suggestionPositions = positions
                    receiver.suggestionGroup.value = SuggestionGroupState(item.title)
                }
                else if (item is ShoppingListProductSuggestionItem) {
                    receiver.viewModelScope.launch(block = StartSyncLambda(p, receiver))
                }
                return Unit
            }
            13 -> {
                val p = p1 as String
                val receiver = receiver as ShoppingListViewModel
                // Leading and trailing whitespace is removed before submitting, so " eggs " and
                // "eggs" submit the same query.
                receiver.queryInput.submit(p.trim().toString())
                return Unit
            }
            14 -> {
                val p = p1 as ActionResult
                val receiver = receiver as SettingsViewModel
                receiver.viewModelScope.launch(block = FetchAuthRequestCoroutine(receiver, p))
                return Unit
            }
            15 -> {
                // The list is passed on as List<*> without checking its elements, which is left to
                // the coroutine.
                val p = p1 as List<*>
                val receiver = receiver as SettingsViewModel
                receiver.viewModelScope.launch(block = SaveEmployeeIdsCoroutine(receiver, p))
                return Unit
            }
            16 -> {
                val p = p1 as List<*>
                val receiver = receiver as RaffleViewModel
                receiver.viewModelScope.launch(block = ListSaveCoroutine(receiver, p))
                return Unit
            }
            17 -> {
                val p = p1 as Boolean
                val receiver = receiver as RaffleViewModel
                // The coroutine is launched first, then the tracking callback matching the new
                // value fires at once, without waiting for the coroutine to finish.
                receiver.viewModelScope.launch(block = ShowCoachMarkJob(receiver, p))
                val tracking = receiver.tracking
                if (p) {
                    (((tracking.source as CallbackContainer).callbacks as ToggleCallbacks).onFirstEnabled as Function0<*>).invoke()
                } else {
                    (((tracking.source as CallbackContainer).callbacks as ToggleCallbacks).onFirstDisabled as Function0<*>).invoke()
                }
                return Unit
            }
            18 -> {
                val p = p1 as UsercentricsConsentUserResponse?
                val receiver = receiver as UsercentricsViewModel
                receiver.consentDialog.isShowing.value = false
                if (p != null) receiver.viewModelScope.launch(block = ConsentResponseCoroutine(receiver, p))
                return Unit
            }
            19 -> {
                val p = p1 as Boolean
                val receiver = receiver as AuthLoyaltyViewModel
                // Same launch-then-track order as kind 17, applied to the loyalty view model.
                receiver.viewModelScope.launch(block = ApplyFlagCoroutine(receiver, p))
                val tracking = receiver.tracking
                if (p) {
                    (((tracking.source as CallbackContainer).callbacks as ToggleCallbacks).onFirstEnabled as Function0<*>).invoke()
                } else {
                    (((tracking.source as CallbackContainer).callbacks as ToggleCallbacks).onFirstDisabled as Function0<*>).invoke()
                }
                return Unit
            }
            20 -> {
                val p = p1 as Boolean
                val receiver = receiver as AuthLoyaltyViewModel
                // Kind 20 fires the second enabled/disabled callback pair instead of the first.
                receiver.viewModelScope.launch(block = ApplyFlagCoroutineAlt(receiver, p))
                val tracking = receiver.tracking
                if (p) {
                    (((tracking.source as CallbackContainer).callbacks as ToggleCallbacks).onSecondEnabled as Function0<*>).invoke()
                } else {
                    (((tracking.source as CallbackContainer).callbacks as ToggleCallbacks).onSecondDisabled as Function0<*>).invoke()
                }
                return Unit
            }
            21 -> {
                val p = p1 as ActionResult
                val receiver = receiver as AuthLoyaltyViewModel
                receiver.viewModelScope.launch(block = PrefetchCoroutine(receiver, p))
                return Unit
            }
            22 -> {
                val p = p1 as LoyaltyMission
                val receiver = receiver as MissionViewModel
                receiver.viewModelScope.launch(block = ActivateMissionContinuation(receiver, p))
                return Unit
            }
            23 -> {
                val p = p1 as Function0<*>
                val callbacks = (receiver as LocalProvider).pendingCallbacks
                // Duplicates are skipped using the list's equality check, so registering the same
                // function instance twice queues it only once.
                if (!callbacks.contains(p)) {
                    callbacks.add(p)
                }
                return Unit
            }
            24 -> {
                val directionWrapper = (p1 as FocusDirectionWrapper).value
                val receiver = receiver as LocalProvider
                // Direction values 7 and 8 are refused with false before any lookup.
                val isUnsupported = FocusDirectionWrapper.isSame(directionWrapper, 7) ||
                    FocusDirectionWrapper.isSame(directionWrapper, 8)
                if (isUnsupported) {
                    return false
                }
                // Any other direction without a View counterpart throws IllegalStateException
                // instead of falling back to a default.
                val direction = FocusDirectionUtils.toViewDirection(directionWrapper)
                    ?: throw IllegalStateException("Invalid focus direction")
                val f = direction.toInt()
                val currentFocusedRect = receiver.focusedBounds()
                val focusedRect = currentFocusedRect?.let(ComposeColorUtils::toAndroidRect)
                // Without focused bounds, the search starts from the view that currently holds
                // focus. With bounds, it starts from their Android rectangle, which is also handed
                // to the focus request.
                val nextView = if (focusedRect == null) {
                    FocusFinder.getInstance().findNextFocus(receiver, receiver.findFocus(), f)
                } else {
                    FocusFinder.getInstance().findNextFocusFromRect(receiver, focusedRect, f)
                }
                // Returns false when no candidate exists; otherwise returns the result of the
                // focus request.
                return if (nextView == null) false else FocusDirectionUtils.requestFocus(nextView, f, focusedRect)
            }
            25 -> {
                val p = p1 as ActionResult
                val receiver = receiver as HomeViewModel
                receiver.viewModelScope.launch(block = FetchUserContinuation(receiver, p))
                return Unit
            }
            26 -> {
                val p = p1 as Coupon
                val receiver = receiver as HomeViewModel
                // Tracking fires right after the launch, whether or not the activation later
                // succeeds. The screen action and the event both take parameters derived from the
                // same coupon.
                receiver.viewModelScope.launch(block = ActivatePendingCouponContinuation(receiver, p))
                val c = ((receiver.trackingGraph.holder as TrackerHolder).value as HomeTrackers).couponActivation as CouponTracker
                c.screenTracker.trackAction(Pages.home, ShoppingListAction.ActivateCoupon, c.screenParams.toScreenParams(p))
                c.eventTracker.trackEvent(AnalyticsEvent.EventCouponAdd, c.eventParams.toEventParams(p))
                return Unit
            }
            27 -> {
                val p = p1 as Coupon
                val receiver = receiver as HomeViewModel
                receiver.viewModelScope.launch(block = ActivatePendingDomainContinuation(receiver, p))
                // Mirrors kind 26, using the deactivation tracker, the remove event and the
                // DeactivateCoupon action.
                val e = ((receiver.trackingGraph.holder as TrackerHolder).value as HomeTrackers).couponDeactivation as CouponTracker
                e.screenTracker.trackAction(Pages.home, ShoppingListAction.DeactivateCoupon, e.screenParams.toScreenParams(p))
                e.eventTracker.trackEvent(AnalyticsEvent.EventCouponRemove, e.eventParams.toEventParams(p))
                return Unit
            }
            28 -> {
                val p = p1 as PendingStateSetter
                val receiver = receiver as HomeViewModel
                // Only stores the setter; nothing is launched.
                receiver.pendingState.value = p
                return Unit
            }
            else -> {
                // Every kind not listed above, including out-of-range values, ends up here and is
                // treated as a mission activation on HomeViewModel, with the same
                // launch-then-track order as the coupon branches.
                val p = p1 as LoyaltyMission
                val receiver = receiver as HomeViewModel
                receiver.viewModelScope.launch(block = ActivateMissionCoroutine(receiver, p))
                val c = ((receiver.trackingGraph.holder as TrackerHolder).value as HomeTrackers).missionActivation as MissionTracker
                val screenParams = (c.screenParams as MissionScreenParams).toScreenParams(p)
                (c.screenTracker as ScreenTracker).trackAction(Pages.home, ShoppingListAction.ActivateMission, screenParams)
                val eventParams = (c.eventParams as MissionEventParams).toEventParams(p)
                (c.eventTracker as EventTracker).trackEvent(AnalyticsEvent.EventLoyaltyActivateMission, eventParams)
                return Unit
            }
        }
    }
}
