/*
 * Runs one of several no-argument actions on a bound receiver, chosen by kind. These cover banner
 * clicks and closes, info-bar navigation and flag resets on a RaffleViewModel, copy and select-all
 * on a SelectionManager, a shopping block launch, and restoring a sign-in state. The banner and
 * info-bar branches first read the current UiState, and they return Unit with no side effects when
 * the banner or BannerAction is absent. Both banner branches reach their tracker through the same
 * component chain from vm.analytics and log through AnalyticsLogger after the navigation or close
 * work has started.
 */
package app.offers2

import analytics.BannerClickTracker
import android.net.Uri
import androidx.lifecycle.viewModelScope
import closing.BannerCloseTracker
import di.Component
import events.BannerEvent
import inject.ComponentRef
import kotlinx.coroutines.launch
import logging.AnalyticsLogger
import app.market.Market
import params.BannerParamsMapper
import screens.Screens
import selection.SelectionManager
import shopping.ShoppingActionBlock
import app.shopping.ui.ShoppingViewModel
import app.raffle.signin.RaffleSignInViewModel
import signin.SignInIdle
import signin.SignInState
import trackingutil.Params
import util.CrashLogger

/**
 * Bound member reference taking no arguments; [kind] selects which member runs.
 */
class ClickActionDispatcher(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int
) : kotlin.jvm.internal.i_2(arity, flags, owner, boundReceiver, name, signature), Function0<Any?> {

    /**
     * Kinds 4 and 5 share one body, as do kinds 6 and 7. Any kind above 11 falls through to the
     * sign-in branch.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val vm = receiver as RaffleViewModel
                val banner = (vm.uiState.value as UiState).banner ?: return Unit
                val urlStr = banner.link
                try {
                    val uri = Uri.parse(urlStr)
                    val action = if (urlStr.lowercase().startsWith("http")) {
                        ExternalLink(uri)
                    } else {
                        InternalLink(uri)
                    }
                    vm.navigation.value = action
                } catch (e: Exception) {
                    CrashLogger.logError("Error while handling deep link", e)
                }
                // Report the click and the campaign details
                val analyticsHolder = vm.analytics
                // Each cast along this chain from vm.analytics throws ClassCastException if a link
                // holds a different type.
                val tracker = (((analyticsHolder.b as Component).parent as ComponentRef).component as Component)
                    .clickTracker as BannerClickTracker
                val screenId = Screens.home
                val event = BannerEvent.ClickBanner
                val params = (tracker.paramsMapper as BannerParamsMapper).toParams(banner)
                (tracker.eventLogger as AnalyticsLogger).logEvent(screenId, event, params)

                // Campaign details are sent in a second log call with fixed keys, after the click
                // event has been logged.
                val pairs = arrayOf(
                    "uuid" to banner.uuid,
                    "title" to banner.title,
                    "subtitle" to banner.subtitle,
                    "target_audience" to banner.targetAudience
                )
                val details = Params.of(*pairs)
                val dispatcherLogger = tracker.detailsLogger as AnalyticsLogger
                dispatcherLogger.logDetails("campaign_details", details)

                return Unit
            }
            1 -> {
                val vm = receiver as RaffleViewModel
                val banner = (vm.uiState.value as UiState).banner ?: return Unit
                // The close block is only launched here, so the close event below is logged
                // without waiting for the block to finish.
                vm.viewModelScope.launch(block = CloseBannerBlock(vm, banner, null))

                // analytics close banner
                val analyticsHolder = vm.analytics
                val tracker = (((analyticsHolder.b as Component).parent as ComponentRef).component as Component)
                    .closeTracker as BannerCloseTracker
                val screenId = Screens.home
                val event = BannerEvent.CloseBanner
                val params = (tracker.paramsMapper as BannerParamsMapper).toParams(banner)
                val dispatcherLogger = tracker.eventLogger as AnalyticsLogger
                dispatcherLogger.logEvent(screenId, event, params)

                return Unit
            }
            2 -> {
                val vm = receiver as RaffleViewModel
                // When the info bar is missing or is not a BannerAction, the click does nothing.
                val action = (vm.uiState.value as UiState).infoBar as? BannerAction ?: return Unit
                // With no market selected, navigation goes to MarketSelection for the action id;
                // otherwise it goes to MarketDetails with both ids.
                val market = vm.selectedMarket.value as Market?
                val dest = if (market == null) {
                    MarketSelection(action.id)
                } else {
                    MarketDetails(market.id, action.id)
                }
                vm.navigation.value = dest
                return Unit
            }
            3 -> {
                val vm = receiver as RaffleViewModel
                val action = (vm.uiState.value as UiState).infoBar as? BannerAction ?: return Unit
                val market = vm.selectedMarket.value as Market?
                vm.viewModelScope.launch(block = BannerMarketBlock(market, vm, action, null))
                return Unit
            }
            // Both kinds only fire closeAction and read no state.
            4, 5 -> {
                (receiver as RaffleViewModel).closeAction.trigger()
                return Unit
            }
            // Both kinds only reset the shouldFetchFuelTypes flag to false.
            6, 7 -> {
                val vm = receiver as RaffleViewModel
                val shouldFetchFuelTypes = vm.shouldFetchFuelTypes
                shouldFetchFuelTypes.value = false
                return Unit
            }
            8 -> {
                val finder = (receiver as RaffleViewModel).finderVisible
                finder.value = false
                return Unit
            }
            9 -> {
                val manager = receiver as SelectionManager
                // The toolbar is hidden only after copySelection returns.
                manager.copySelection()
                manager.hideToolbar()
                return Unit
            }
            10 -> {
                (receiver as SelectionManager).selectAll()
                return Unit
            }
            11 -> {
                val vm = receiver as ShoppingViewModel
                vm.viewModelScope.launch(block = ShoppingActionBlock(vm, null))
                return Unit
            }
            else -> {
                // Restore the last known sign-in state, or the idle one
                val vm = receiver as RaffleSignInViewModel
                // closeAction fires first, and then currentState is overwritten in the same call.
                vm.closeAction.trigger()
                val currentState = (vm.lastState.value as SignInState?) ?: SignInIdle
                val mutableSignInState = vm.currentState
                mutableSignInState.value = currentState
                return Unit
            }
        }
    }
}
