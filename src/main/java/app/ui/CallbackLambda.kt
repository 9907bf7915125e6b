/*
 * Packs many small callbacks into one function object, which can be passed anywhere a
 * single-argument function is expected. Each instance holds an integer case selector and three
 * captured values. invoke casts its argument and the captured values to the types that case needs,
 * then runs that case's logic. The cases cover dialog confirmations, lazy-list registration,
 * navigation graph setup, permission results, postal-code input filtering, reveal completion,
 * dynamic link building and a lifecycle start handler. The captured values are set once in a
 * constructor and cannot be reassigned afterwards.
 */
package app.ui

import A.ShoppingListAnimations
import Bc.DeepLinkNavigation
import C6.BuildFlavors
import D3.trackScreenView
import D8.NavigationActions
import Df.ComposableDestinations
import G0.ListMapper
import Hf.ItemRevealCoroutine
import Hf.ProductDetailViewModel
import Hf.RevealKey
import Hf.RevealStopEffect
import Ic.AnimationState
import Jg.ListItem
import K8.OwnerHolder
import Kb.Raffle
import Kc.AuthWebViewClient
import La.DeepLinkHandling
import La.NavGraphContent
import La.RevealDismissCoroutine
import Lg.InviteRoute
import Lg.MyListsRoute
import Lg.OverviewRoute
import Lg.ParticipantsRoute
import Lg.RouteContentComposable
import Mc.StateEvent
import N6.TaggedDelegate
import Ng.ListPickerItemContent
import Ng.ListsViewModel
import Ng.LoadListCoroutine
import Ng.NoDialog
import Oe.RaffleScreens
import Of.ListDetailViewModel
import Of.MarketListContent
import Of.MarketState
import Of.MarketsState
import Og.CreateListCoroutine
import Og.FilterOption
import Og.ScreenViewModel
import Pf.LocationPermissionGranted
import Pf.PostalSearchViewModel
import Qe.RaffleRevealKey
import Qg.Participant
import Rb.ShoppingList
import Rb.ShoppingListInvitation
import W9.EventMapper
import Wf.DisposableAction
import X8.SyncHolder
import Zd.ServiceBundle
import config.AppEnvironment
import app.raffle4.ActivatePrizeCoroutine
import app.raffle4.RaffleViewModel
import app.raffle4.RefreshDataCoroutine
import app.raffle4.UiState
import app.raffle4.UpdatePaybackCoroutine
import f1.a0_2
import app.offers2.Offer
import l8.ComponentHolder
import m9.ServiceContainer
import app.reveal.RevealableState
import app.raffle.signin.RaffleSignInViewModel
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.google.firebase.dynamiclinks.DynamicLink
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicInteger

/**
 * Acts as a one-argument function. It returns Unit for most cases, the created WebView for case 5,
 * null for case 18 and a DisposableAction for the fallback case.
 */
class CallbackLambda : (Any?) -> Any? {
    @JvmField
    val caseIndex: Int
    @JvmField
    val capturedC: Any?
    @JvmField
    val capturedB: Any?
    @JvmField
    val capturedD: Any?

    constructor(viewModel: PostalSearchViewModel, onNavigateToMarketResult: Function2<*, *, *>, postalCode: String) {
        // This constructor fixes the case to 13, the location-permission result branch, so the
        // three values always meet the casts that branch performs.
        this.caseIndex = 13
        this.capturedC = viewModel
        this.capturedB = onNavigateToMarketResult
        this.capturedD = postalCode
    }

    /**
     * General constructor: the caller supplies the three captured values in B, C, D order,
     * followed by the case index.
     */
    constructor(
        capturedB: Any?,
        capturedC: Any?,
        capturedD: Any?,
        i: Int
    ) {
        this.caseIndex = i
        this.capturedB = capturedB
        this.capturedC = capturedC
        this.capturedD = capturedD
    }

    /**
     * Overload whose third parameter is typed MutableState and goes into capturedC, while the
     * second parameter goes into capturedD. Callers must pass them in B, D, C order.
     */
    constructor(
        capturedB: Any?,
        capturedD: Any?,
        capturedC: MutableState<*>,
        i: Int
    ) {
        this.caseIndex = i
        this.capturedB = capturedB
        this.capturedD = capturedD
        this.capturedC = capturedC
    }

    /**
     * Each branch casts p1 and the captured fields when it runs, so a value of the wrong type
     * fails with ClassCastException here, not at construction.
     */
    override fun invoke(p1: Any?): Any? {
        when (this.caseIndex) {
            0 -> {
                val btnChecked = p1 as Boolean
                val callback =
                    this.capturedB as (Boolean, Any?) -> Unit
                val listItemProvider =
                    this.capturedC as MutableState<Painter?>
                val geometryState =
                    this.capturedD as MutableState<LayoutCoordinates?>
                // The painter and coordinates are read at call time, so the callback gets whatever
                // the two states hold now, nulls included, paired through
                // ShoppingListAnimations.of.
                val painter = listItemProvider.value
                val coordinates = geometryState.value
                callback.invoke(
                    btnChecked,
                    ShoppingListAnimations.of(Pair(painter, coordinates))
                )
                return Unit
            }

            1 -> {
                val placementScope = p1 as a0_2
                val placeable = this.capturedB as Placeable
                val measureScope = this.capturedC as MeasureScope
                val offset = this.capturedD as Animatable<Dp, AnimationVector1D>
                // Passes the captured placeable, x 0, and a y value from the animated Dp offset
                // converted to whole pixels with the measure scope's density. For example, 8.dp at
                // density 2.0 gives 16.
                a0_2.e(
                    placementScope,
                    placeable,
                    0,
                    with(measureScope) { offset.value.roundToPx() }
                )
                return Unit
            }

            2 -> {
                // Builds the dynamic link that shares a shopping list invitation.
                val builder = p1 as DynamicLink.Builder
                val shareInvitation = this.capturedB as ShoppingListInvitation
                val prefix = this.capturedC as String
                val firebaseProvider = this.capturedD as ServiceContainer
                // The invitation id is concatenated directly into the query string, so its
                // characters appear in the URI exactly as stored.
                builder.setLink(Uri.parse("https://www.shop.example/app/shoppinglist/share?inviteId=" + shareInvitation.id))
                builder.setDomainUriPrefix(prefix)
                val flavorConfig =
                    firebaseProvider.appConfig as AppEnvironment
                // The Android package and the iOS bundle id are picked by the same release-flavor
                // check on the app config, so the two always switch together.
                val androidPackage = when (BuildFlavors.isReleaseFlavor(flavorConfig)) {
                    true -> "com.example.app.release"
                    false -> "com.example.app"
                }
                builder.setAndroidParameters(
                    DynamicLink.AndroidParameters.Builder(androidPackage)
                        .setMinimumVersion(4570)
                        .build()
                )
                val iosBundleId = when (BuildFlavors.isReleaseFlavor(flavorConfig)) {
                    true -> "com.example.ios.app.beta"
                    false -> "com.example.ios.app"
                }
                builder.setIosParameters(
                    DynamicLink.IosParameters.Builder(iosBundleId)
                        .setAppStoreId("APP_STORE_ID")
                        .setMinimumVersion("2.3.0")
                        .build()
                )
                return Unit
            }

            3 -> {
                // Runs when a reveal ends with key p1. Only the item key launches the view model's
                // item coroutine, but the stop effect is launched on the captured scope for every
                // key.
                val coroutineScope = this.capturedC as CoroutineScope
                val revealableState = this.capturedD as RevealableState
                val key = p1
                if (key == RevealKey.Item) {
                    val profileViewModel = this.capturedB as ProductDetailViewModel
                    profileViewModel.viewModelScope.launch(
                        block = ItemRevealCoroutine(profileViewModel, null)
                    )
                }
                coroutineScope.launch(
                    block = RevealStopEffect(revealableState, null)
                )
                return Unit
            }

            4 -> {
                val listItem = p1 as ListItem
                val function2 = this.capturedB as (String, String?) -> Unit
                val function22 = this.capturedC as (String, String?) -> Unit
                val function1 = this.capturedD as (String) -> Unit
                val listItemData = listItem.item
                val listItemType = listItemData.type
                val imageType = listItemData.image
                // Routing relies on the enum's declaration order: ordinals 0 and 1 go to the first
                // two-argument callback, 2 to the second, and every other ordinal to the id-only
                // callback. The image id becomes null when the item has no image. Reordering the
                // type enum changes where items go.
                when (listItemType.ordinal) {
                    0, 1 -> function2.invoke(
                        listItemData.id,
                        if ((imageType != null)) (imageType.id) else null
                    )

                    2 -> function22.invoke(
                        listItemData.id,
                        if ((imageType != null)) (imageType.id) else null
                    )

                    else -> function1.invoke(listItemData.id)
                }
                return Unit
            }

            5 -> {
                val context = p1 as Context
                val webViewState = this.capturedC as MutableState<WebView?>
                // The view is sized to fill its parent in both directions (-1 is MATCH_PARENT). It
                // gets the captured client, is handed to the setup callback, and only then is
                // stored in the state, so the state receives an already configured view.
                val view = WebView(context)
                view.setLayoutParams(ViewGroup.LayoutParams(-1, -1))
                view.setWebViewClient(this.capturedD as AuthWebViewClient)
                (this.capturedB as (WebView) -> Unit).invoke(view)
                webViewState.value = view
                return view
            }

            6 -> {
                val deepLink = p1 as Uri
                val navController = this.capturedB as TaggedDelegate
                val benefitsShowOnboarding = this.capturedC as MutableState<Boolean>
                val mainScreenDeepLink = this.capturedD as MutableState<Uri?>
                // The same nav holder and link are passed both directly and inside the
                // DeepLinkNavigation built with selector 6, alongside the onboarding and
                // pending-link states.
                DeepLinkHandling.handleDeepLink(
                    benefitsShowOnboarding, mainScreenDeepLink, navController,
                    deepLink,
                    DeepLinkNavigation(6, navController, deepLink)
                )
                return Unit
            }

            7 -> {
                val coroutineScope = this.capturedB as CoroutineScope
                val revealableState = this.capturedD as RevealableState
                val revealDismissEvents = this.capturedC as MutableState<Boolean?>
                // p1 is forwarded untouched into the dismiss coroutine together with the reveal
                // state and dismiss-event state. launch returns at once, so the state changes
                // happen later on the captured scope.
                coroutineScope.launch(
                    block = RevealDismissCoroutine(
                        revealableState,
                        revealDismissEvents,
                        p1,
                        null
                    )
                )
                return Unit
            }

            8 -> {
                val navGraphBuilder =
                    p1 as NavGraphBuilder
                val navController = this.capturedB as TaggedDelegate
                val onListCreated = this.capturedC as () -> Unit
                val onListChanged = this.capturedD as () -> Unit
                // Registers four list destinations. Invite and Participants share
                // ComposableDestinations, differing only by selector 2 or 3. onListCreated reaches
                // both the overview and my-lists routes, while onListChanged reaches only
                // my-lists.
                navGraphBuilder.composable<OverviewRoute>(
                    content = RouteContentComposable(navController, onListCreated, 0)
                )
                navGraphBuilder.composable<InviteRoute>(
                    content = ComposableDestinations(navController, 2)
                )
                navGraphBuilder.composable<MyListsRoute>(
                    content = NavGraphContent(navController, onListChanged, onListCreated)
                )
                navGraphBuilder.composable<ParticipantsRoute>(
                    content = ComposableDestinations(navController, 3)
                )
                return Unit
            }

            9 -> {
                val listName = p1 as String
                val onListCreated = this.capturedD as () -> Unit
                val dialogState = this.capturedC as MutableState<Any?>
                val listsOverviewViewModel = this.capturedB as ListsViewModel
                // Confirm handler for the list-name dialog. After the load coroutine is launched,
                // the dialog is reset and onListCreated runs immediately, without waiting for the
                // coroutine to finish.
                listsOverviewViewModel.viewModelScope.launch(
                    block = LoadListCoroutine(
                        listsOverviewViewModel,
                        listName,
                        null
                    )
                )
                dialogState.value = NoDialog
                onListCreated.invoke()
                return Unit
            }

            10 -> {
                val lazyListScope = p1 as LazyListScope
                val marketState = this.capturedB as MarketState
                val selectedMarketRegion = this.capturedC as MutableState<Any?>
                // The state is cast to MarketsState without a check, so this case only works once
                // markets are present. The content type and item content both read the same
                // captured market list, so their indices line up with the item count.
                val markets = (marketState as MarketsState).markets
                val size = markets.size
                val contentType = ListMapper(7, markets)
                val viewModel = this.capturedD as ListDetailViewModel
                val itemContent = MarketListContent(
                    markets,
                    viewModel,
                    selectedMarketRegion,
                    marketState,
                    0
                )
                // Items are registered with no keys, so the lazy list identifies rows by position
                // only.
                lazyListScope.items(size, null, contentType, itemContent)
                return Unit
            }

            11 -> {
                val newListName = p1 as String
                val onRenameListConfirmed = this.capturedB as (ShoppingList, String) -> Unit
                val list = this.capturedD as ShoppingList
                val dialogState = this.capturedC as MutableState<FilterOption?>
                // The rename callback gets the captured list and the new name exactly as typed.
                // After it returns, the dialog state is reset to None.
                onRenameListConfirmed.invoke(list, newListName)
                dialogState.value = FilterOption.None
                return Unit
            }

            12 -> {
                val item = p1 as String
                val onListCreated = this.capturedD as () -> Unit
                val showCreateDialog = this.capturedC as MutableState<Boolean>
                val scVM = this.capturedB as ScreenViewModel
                // Same sequence as case 9 but on the screen view model: the create coroutine is
                // launched, the create dialog is hidden, and onListCreated is called before the
                // coroutine completes.
                scVM.viewModelScope.launch(
                    block = CreateListCoroutine(
                        scVM,
                        item,
                        null
                    )
                )
                showCreateDialog.value = false
                onListCreated.invoke()
                return Unit
            }

            13 -> {
                // p1 maps each requested permission to whether it was granted. An empty map, or
                // one with every value false, skips the block and changes nothing.
                val results = p1 as Map<String, Boolean>
                val onNavigateToMarketResult = this.capturedB as (Any?, String) -> Unit
                // Continues only when at least one permission was granted.
                if (results.values.any { it }) {
                    val pendingLocation = this.capturedC as PostalSearchViewModel
                    // The state is set to granted before the chained permission callback runs.
                    // Navigation then follows with a null first argument and the captured postal
                    // code.
                    pendingLocation.state.value = LocationPermissionGranted
                    ((((pendingLocation.dependencies.permissionCallbacks as SyncHolder).next as SyncHolder).callback) as () -> Unit).invoke()
                    onNavigateToMarketResult.invoke(
                        null,
                        this.capturedD as String
                    )
                }
                return Unit
            }

            14 -> {
                val result = p1 as TextFieldValue
                val onPostalCodeEntered =
                    this.capturedB as (String) -> Unit
                val textState =
                    this.capturedC as MutableState<TextFieldValue>
                val isValidPostalCode =
                    this.capturedD as MutableState<Boolean?>
                val annotatedText = result.annotatedString
                // Text containing any non-digit is rejected outright, and the previous field value
                // stays. For example, pasting 12a4 leaves the old value, while typing 123456
                // stores 12345.
                if (TextUtils.isDigitsOnly(annotatedText.text)) {
                    val textFieldValue = annotatedText.text
                    val valid = textFieldValue.substring(
                        0,
                        Math.min(5, textFieldValue.length)
                    )
                    // The old text is read before the state is replaced. That lets the callback be
                    // skipped when the five digits equal what was shown before, so re-entering the
                    // same 12345 does not call it twice.
                    val previousText = textState.value.text
                    // copy keeps the rest of the incoming field value and replaces only its text
                    // with the trimmed digits.
                    textState.value = result.copy(text = valid)
                    // Validity is three-state: null while fewer than five digits are typed, true
                    // once five digits are present, which also fires the callback when the digits
                    // change.
                    if ((valid.length == 5)) {
                        if (TextUtils.isDigitsOnly(valid)) {
                            isValidPostalCode.value = true
                            if (previousText != valid) {
                                onPostalCodeEntered.invoke(valid)
                            }
                        } else {
                            isValidPostalCode.value = false
                        }
                    } else {
                        isValidPostalCode.value = null
                    }
                }
                return Unit
            }

            15 -> {
                val onRenameUser = this.capturedB as (String, String) -> Unit
                val user = this.capturedD as Participant
                val renameUser = this.capturedC as MutableState<Participant?>
                // The captured participant is renamed by id using the text in p1. The pending
                // rename target is then cleared to null.
                onRenameUser.invoke(
                    user.id,
                    p1 as String
                )
                renameUser.value =
                    null
                return Unit
            }

            16 -> {
                val coroutineScope = this.capturedC as CoroutineScope
                val revealableState = this.capturedD as RevealableState
                val key = p1
                // Mirrors case 3 for raffles. Only the prize-activation key launches activation on
                // the view model, but the refresh coroutine is launched on the captured scope for
                // every key.
                if (key == RaffleRevealKey.RafflePrizeActivation) {
                    val raffleViewModel = this.capturedB as RaffleViewModel
                    raffleViewModel.viewModelScope.launch(
                        block = ActivatePrizeCoroutine(
                            raffleViewModel,
                            null
                        )
                    )
                }
                coroutineScope.launch(
                    block = RefreshDataCoroutine(
                        revealableState,
                        null
                    )
                )
                return Unit
            }

            17 -> {
                val isActivatedVoucher = p1 as Boolean
                val onNavigateToPaybackLogin = this.capturedC as () -> Unit
                val uiState =
                    this.capturedD as State<UiState>
                // Logged-out users only get the login callback. Logged-in users get the update
                // coroutine, and then the enabled or disabled tracking action chosen by p1.
                if (uiState.value.paybackState.isLoggedIn) {
                    val viewModel = this.capturedB as RaffleViewModel
                    viewModel.viewModelScope.launch(
                        block = UpdatePaybackCoroutine(viewModel, isActivatedVoucher, null)
                    )
                    val tracking = viewModel.tracking
                    if ((isActivatedVoucher)) {
                        (((tracking.actions as OwnerHolder).second as NavigationActions).onEnabled as () -> Unit).invoke()
                    } else {
                        (((tracking.actions as OwnerHolder).second as NavigationActions).onDisabled as () -> Unit).invoke()
                    }
                } else {
                    onNavigateToPaybackLogin.invoke()
                }
                return Unit
            }

            18 -> {
                p1 as v4.h
                // The last pending task has finished.
                if (((this.capturedB as AtomicInteger).incrementAndGet()
                            == (this.capturedC as List<*>).size)
                ) {
                    val instance = v4.g_2.l
                    instance.f().submit(com.usercentrics.sdk.ui.secondLayer.a_2(instance, 21))
                    val listener =
                        this.capturedD as e4.a_2?
                    if (listener != null) {
                        // Any exception thrown by the listener is caught and dropped, so this
                        // branch still returns null.
                        try {
                            listener.b(null)
                        } catch (ignored: Exception) {
                        }
                    }
                }
                return null
            }

            19 -> {
                val categoryUuid = p1 as String
                val navController =
                    this.capturedB as TaggedDelegate
                val navBackStackEntry =
                    this.capturedD as NavBackStackEntry
                val targetKey =
                    this.capturedC as MutableState<StateEvent<String>?>
                // Acts only while the back-stack entry is at least RESUMED. Calls arriving while
                // it is in a lower state are ignored entirely.
                if (navBackStackEntry.lifecycle.currentState.compareTo(
                        Lifecycle.State.RESUMED) >= 0)
                {
                    (navController.controller as b3.E_2).p()
                    // A new StateEvent wraps the category id each time, so the state receives a
                    // fresh object on every accepted call.
                    targetKey.value = StateEvent(categoryUuid)
                }
                return Unit
            }

            20 -> {
                val animationTarget = p1 as Pair<*, *>?
                val onOfferQuantityIncreaseClick = this.capturedB as (String) -> Unit
                val hero = this.capturedC as Offer
                val state =
                    this.capturedD as AnimationState
                // The quantity callback always runs with the offer id. The animation starts only
                // when p1 carries a target pair, so null skips it.
                onOfferQuantityIncreaseClick.invoke(hero.id)
                if (animationTarget != null) {
                    state.animate(animationTarget)
                }
                return Unit
            }

            21 -> {
                val lazyListScope =
                    p1 as LazyListScope
                val lists = this.capturedB as ImmutableList<ShoppingList>
                val currentList = this.capturedC as ShoppingList
                val onListSelected =
                    this.capturedD as (ShoppingList) -> Unit
                val size = lists.size
                // Registers one keyless lazy item per list. The content type comes from ListMapper
                // with selector 22, and each row is built from the same lists, the current
                // selection and the selection callback.
                val contentType = ListMapper(22, lists)
                val itemContent = ListPickerItemContent(lists, currentList, onListSelected, 4)
                lazyListScope.items(size, null, contentType, itemContent)
                return Unit
            }

            else -> {
                val lifecycleScope =
                    p1 as LifecycleStartStopEffectScope
                val context = this.capturedC as Context
                val raffle =
                    this.capturedD as Raffle
                val viewModel = this.capturedB as RaffleSignInViewModel
                // The raffle id is stored on the view model before onStart and the screen-view
                // tracking, so both run with it already in place.
                val raffleId = raffle.id
                viewModel.raffleId = raffleId
                viewModel.screenObserver.onStart(context)
                val serviceBundle =
                    ((viewModel.dependencies.component as ComponentHolder).services as OwnerHolder).first as ServiceBundle
                val screen = RaffleScreens.raffleDetails
                serviceBundle.tracker.trackScreenView(
                    screen,
                    properties = EventMapper.raffleProperties(raffleId)
                )
                // The DisposableAction with selector 6 wraps the effect scope and view model, and
                // it is returned to the lifecycle start-stop effect.
                return DisposableAction(
                    lifecycleScope,
                    viewModel, 6)
            }
        }

    }


}
