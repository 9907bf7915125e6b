/*
 * Packs many small zero-argument callbacks into one function type: kind picks a branch of invoke,
 * and arg1 and arg2 hold the captured values, which are cast back to their expected types only
 * when invoke runs. Branches 0 to 3 build and return values: a serial descriptor, a JSON name
 * lookup map and a pager's page items. Branch 16 returns a bitmap or null. Every other branch
 * returns Unit after forwarding a click, updating Compose state, recording tracking or launching a
 * view-model coroutine. A kind built with arguments that do not match its branch's casts fails
 * with ClassCastException only when invoked, not when constructed.
 */
package serialization

import account.AccountViewModel
import analytics.AnalyticsAction
import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.toArgb
import androidx.lifecycle.viewModelScope
import appdata.AppDataViewModel
import auth.AuthSession
import categories.CategoryEntity
import categories.CategorySection
import codeimage.CodeBitmapFactory
import com.google.firebase.auth.FirebaseAuth
import errorhandling.ViewModelExceptionHandler
import eventlog.EventLogger
import events.TrackedEvent
import invitation.InvitationViewModel
import kotlinx.coroutines.launch
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.internal.EnumDescriptor
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import logging.AppLog
import main.InstallStateListener
import main.NavigationItem
import marketdetail.MarketDetailConstants
import marketdetail.MarketDetailViewModel
import marketdetail.MarketLoaded
import marketlist.MarketItem
import marketlist.MarketListItem
import missioncards.ActiveMission
import missioncards.MissionCard
import missions.MissionTeaser
import navigation.AppNavigator
import pages.ContentPage
import payback.PaybackViewModel
import app.prize2.Prize
import routes.PaybackRoute
import screens.TrackingScreens
import sharetracking.ShoppingListShareTracker
import shoppinglistdetail.ListDialog
import shoppinglistdetail.ShoppingListDetailViewModel
import shoppinglists.ShoppingListsViewModel
import shoppinglistshare.ShareLoading
import shoppinglistshare.ShoppingListShareViewModel
import signin.SignInAvailable
import signin.SignInState
import app.theme.AppColors
import tracking.AnalyticsClient

// Several small callbacks share this class; kind selects the body that invoke runs.
@OptIn(InternalSerializationApi::class)
class LambdaDispatcher(val kind: Int, val arg1: Any?, val arg2: Any?) : () -> Any? {
    /**
     * Each call re-runs the chosen branch, so branches 0 and 1 build a new descriptor every time
     * they are invoked.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val owner = arg1 as EnumValuesSerializer<*>
                val serialName = arg2 as String
                val values = owner.values
                // The element count equals the number of values: a three-value enum gets elements
                // 0, 1 and 2, named in the order of values and none of them optional.
                val descriptor: PluginGeneratedSerialDescriptor = EnumDescriptor(serialName, values.size)
                for (value in values) { descriptor.addElement(value.name, false) }
                descriptor
            }
            1 -> {
                val serialName = arg2 as String
                val owner = arg1 as ObjectInstanceSerializer<*>
                // The object descriptor gets no elements, only the serial name and the annotations
                // copied from the owning serializer.
                buildSerialDescriptor(serialName, StructureKind.OBJECT) {
                    annotations = owner.classAnnotations
                }
            }
            2 -> {
                val descriptor = arg1 as SerialDescriptor
                val json = arg2 as Json
                val map = LinkedHashMap<String, Int>()
                // Enum names are matched in lower case when the configuration asks for it.
                val isCaseInsensitiveEnum =
                    json.configuration.decodeEnumsCaseInsensitive && descriptor.kind == SerialKind.ENUM
                Fi.o_2.o(json, descriptor)
                for (i in 0 until descriptor.elementsCount) {
                    val names = descriptor
                        .getElementAnnotations(i)
                        .filterIsInstance<JsonNames>()
                        .firstOrNull()
                        ?.names
                    names?.let {
                        for (name in it) {
                            // For a case-insensitive enum an alias written as Colour is passed as
                            // colour; in every other case aliases keep their case.
                            val key = if (isCaseInsensitiveEnum) name.lowercase() else name
                            Fi.o_2.f(map, descriptor, key, i)
                        }
                    }
                    // Outside the case-insensitive enum case elementName is null, so only
                    // JsonNames aliases are passed on. Inside it, element RED at index 0 also
                    // passes the key red with index 0, after its aliases.
                    val elementName = if (isCaseInsensitiveEnum) descriptor.getElementName(i).lowercase() else null
                    if (elementName != null) Fi.o_2.f(map, descriptor, elementName, i)
                }
                // When map is still empty after the loop, the shared empty map is returned instead
                // of the LinkedHashMap.
                if (map.isEmpty()) { emptyMap<String, Int>() } else { map }
            }
            3 -> {
                val pages = arg1 as hi.b_2<*>
                // Returns the items of the ContentPage found by Jh.n_2.k1 from pagerState.j() and
                // pages, or ii.g_2.b when the page or its items are null.
                val pagerState = arg2 as h0.D_2
                (Jh.n_2.k1(pagerState.j(), pages) as ContentPage?)?.items ?: ii.g_2.b
            }
            4 -> {
                // The handler and the item are both bound when this object is built, and the item
                // is forwarded unchanged.
                val onNavigationItemClick = arg1 as (NavigationItem) -> Unit
                val item = arg2 as NavigationItem
                onNavigationItemClick(item)
                Unit
            }
            5 -> {
                val self = arg1 as q7.e_2
                val l = arg2 as InstallStateListener
                // self is locked before its registry, and both locks stay held across the removal
                // of l from registry.d and the registry.a() call that follows it.
                synchronized(self) {
                    val registry = self.b
                    synchronized(registry) {
                        registry.a.h("unregisterListener")
                        registry.d.remove(l)
                        registry.a()
                    }
                }
                Unit
            }
            6 -> {
                val stateDelegate = arg2 as MutableState<Any?>
                // The state already reads ShareLoading when tracking runs and when
                // shareShoppingList is launched. launch returns without waiting for the share to
                // finish.
                stateDelegate.value = ShareLoading
                val viewModel = arg1 as ShoppingListShareViewModel
                val share = viewModel.tracking.value.trackers.shoppingLists.fourth
                AnalyticsClient.trackAction(
                    share.analytics,
                    ShoppingListShareTracker.SCREEN,
                    AnalyticsAction.ShoppingListInviteUser
                )
                EventLogger.logEvent(share.events, TrackedEvent.EventShoppingListShare)
                viewModel.viewModelScope.launch { viewModel.shareShoppingList() }
                Unit
            }
            7 -> {
                val onNavigateBack = arg2 as () -> Unit
                val viewModel = arg1 as ShoppingListShareViewModel
                // The back event is tracked before onNavigateBack runs.
                viewModel.tracking.value.trackers.shoppingLists.fourth.trackNavigateBack()
                onNavigateBack()
                Unit
            }
            8 -> {
                val context = arg2 as Context
                val viewModel = arg1 as MarketDetailViewModel
                val market =
                    viewModel.uiState.flow.value.content as? MarketLoaded
                // Directions open and tracking happens only when the content is MarketLoaded. Any
                // other content, or null, makes this branch do nothing.
                if (market != null) {
                    val location = market.location
                    viewModel.mapsLauncher.openDirections(context, location.latitude, location.longitude)
                    val tracker = viewModel.tracking.components.detail.detail
                    val params = tracker.params.forMarket(market.marketId)
                    tracker.analytics.track(TrackingScreens.MARKET_DETAIL, AnalyticsAction.NavigateToMarket, params)
                }
                Unit
            }
            9 -> {
                val isDeselectedAlertVisible = arg2 as MutableState<Boolean>
                val viewModel = arg1 as MarketDetailViewModel
                // deselectMarket runs in a coroutine while the alert flag is set immediately, so
                // the alert does not wait for deselection to finish.
                viewModel.viewModelScope.launch { viewModel.deselectMarket() }
                // Read without using the value.
                val alertId = MarketDetailConstants.DESELECT_ALERT_ID
                isDeselectedAlertVisible.value = true
                Unit
            }
            10 -> {
                val dialogState = arg2 as MutableState<Any?>
                val viewModel = arg1 as ShoppingListDetailViewModel
                viewModel.tracking.value.trackers.shoppingLists.second.c()
                dialogState.value = ListDialog
                Unit
            }
            11 -> {
                val showCreateDialog = arg2 as MutableState<Boolean>
                val viewModel = arg1 as ShoppingListsViewModel
                viewModel.tracking.value.trackers.shoppingLists.first.second()
                showCreateDialog.value = true
                Unit
            }
            12 -> {
                val showProgressDialog = arg2 as MutableState<Boolean>
                // The progress flag is set before tracking and before acceptInvitation is
                // launched, and nothing in this branch clears it.
                showProgressDialog.value = true
                val viewModel = arg1 as InvitationViewModel
                viewModel.tracking.value.trackers.shoppingLists.third.trackInvitationAccept()
                viewModel.viewModelScope.launch { viewModel.acceptInvitation() }
                Unit
            }
            13 -> {
                val onActivatePrizeClick = arg1 as (Prize) -> Unit
                val prize = arg2 as Prize
                onActivatePrizeClick(prize)
                Unit
            }
            14 -> {
                // The second argument is removed from the d member of the session's auth object,
                // which must be a FirebaseAuth or the cast throws.
                val authSession = arg1 as AuthSession
                (authSession.auth as FirebaseAuth).d.remove(arg2 as Tb.a_2)
                Unit
            }
            15 -> {
                val navigator = arg1 as AppNavigator
                val route = arg2
                // arg2 is passed without a cast, so the route reaches b3.E_2.o unchanged, followed
                // by the fixed arguments null and 6.
                b3.E_2.o(navigator.navController, route, null, 6)
                Unit
            }
            16 -> {
                // A null code value yields null instead of a bitmap. Otherwise a 200 by 200 bitmap
                // is created from the string, and a value that is not a String fails the cast.
                val code = arg1 as State<*>
                (code.value as String?)?.let { CodeBitmapFactory.create(200, 200, it) }
            }
            17 -> {
                val showSignOutConfirmationDialog = arg2 as MutableState<Boolean>
                val viewModel = arg1 as AccountViewModel
                viewModel.viewModelScope.launch { viewModel.signOut() }
                // The dialog is hidden right after signOut is launched, not after it completes.
                showSignOutConfirmationDialog.value = false
                Unit
            }
            18 -> {
                val onNavigateToMarketClick = arg1 as (Any?, Any?) -> Unit
                val market = arg2 as MarketListItem
                // Only a MarketItem is accepted, and any other MarketListItem fails the cast. The
                // callback receives latitude first, then longitude.
                val details = (market as MarketItem).market
                onNavigateToMarketClick(details.location.latitude, details.location.longitude)
                Unit
            }
            19 -> {
                val onPaybackLoginSuccess = arg1 as () -> Unit
                val navController = arg2 as AppNavigator
                // The success callback runs before navigation to PaybackRoute.
                onPaybackLoginSuccess()
                b3.E_2.q(navController.navController, PaybackRoute)
                Unit
            }
            20 -> {
                val viewModel = arg1 as AppDataViewModel
                val showDeleteAppDataDialog = arg2 as MutableState<Boolean>
                val handler = ViewModelExceptionHandler(viewModel)
                // The ViewModelExceptionHandler built around this view model joins the launch
                // context together with ni.Q_2.b. The dialog then closes without waiting for
                // deleteAppData.
                viewModel.viewModelScope.launch(ni.Q_2.b + handler) { viewModel.deleteAppData() }
                showDeleteAppDataDialog.value = false
                Unit
            }
            21 -> {
                // Branches 21 to 23 each take their own mission type but hand the callback only
                // the mission id.
                val onActivateMissionClick = arg1 as (Any?) -> Unit
                val mission = arg2 as MissionTeaser
                onActivateMissionClick(mission.id)
                Unit
            }
            22 -> {
                val onActivateMissionClick = arg1 as (Any?) -> Unit
                val mission = arg2 as ActiveMission
                onActivateMissionClick(mission.id)
                Unit
            }
            23 -> {
                val onClick = arg1 as (Any?) -> Unit
                val mission = arg2 as MissionCard
                onClick(mission.id)
                Unit
            }
            24 -> {
                val onCategorySectionClick = arg1 as (Any?) -> Unit
                val entity = arg2 as CategoryEntity
                // The entity must be a CategorySection; otherwise the cast throws.
                onCategorySectionClick((entity as CategorySection).id)
                Unit
            }
            25 -> {
                val showPaybackLogoutDialog = arg2 as MutableState<Boolean>
                val viewModel = arg1 as PaybackViewModel
                // The logout dialog is hidden without waiting for logOutFromPayback to complete.
                viewModel.viewModelScope.launch { viewModel.logOutFromPayback() }
                showPaybackLogoutDialog.value = false
                Unit
            }
            26 -> {
                val onNavigateToPaybackServices = arg2 as () -> Unit
                val viewModel = arg1 as PaybackViewModel
                viewModel.tracking.components.payback.trackServicesClick()
                onNavigateToPaybackServices()
                Unit
            }
            27 -> {
                val context = arg2 as Context
                // The resolved string and the url are both passed to trackLink before the tab is
                // opened.
                val string = context.getString(2131755150)
                val viewModel = arg1 as PaybackViewModel
                val url = "https://www.store.example/payback"
                viewModel.tracking.components.payback.linkTracker.trackLink(string, url)
                val color = AppColors.payback.toArgb()
                // OR with -0x1000000 sets the top byte, the alpha, to 0xFF, so the toolbar colour
                // is always opaque: 0x80336699 becomes 0xFF336699.
                val intent = CustomTabsIntent.Builder().apply { this.setDefaultColorSchemeParams(CustomTabColorSchemeParams.Builder().setToolbarColor(color or -(0x1000000)).build()) }.build()
                // If opening the tab fails, the exception is caught and logged, so it does not
                // propagate out of invoke.
                try {
                    intent.launchUrl(context, Uri.parse(url))
                } catch (e: Exception) {
                    AppLog.error("Could not open Chrome custom tab for URL $url", e)
                }
                Unit
            }
            28 -> {
                val onSignInClick = arg1 as (Any?) -> Unit
                val signInState = arg2 as SignInState
                // Only a SignInAvailable state is accepted; its option goes to the callback.
                onSignInClick((signInState as SignInAvailable).option)
                Unit
            }
            else -> {
                // Every kind outside 0 to 28 lands here and passes the state's current int value
                // to the callback.
                val onQuantityIncreaseClick = arg1 as (Int) -> Unit
                val currentImageIndex = arg2 as MutableIntState
                onQuantityIncreaseClick(currentImageIndex.intValue)
                Unit
            }
        }
    }

    /**
     * The argument order is swapped: owner becomes arg1 and serialName becomes arg2, which matches
     * the casts in branch 1.
     */
    constructor(serialName: String, owner: ObjectInstanceSerializer<*>) : this(1, owner, serialName)
}
