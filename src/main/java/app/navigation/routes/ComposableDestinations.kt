/*
 * Draws the screen for one navigation destination: each call receives a back-stack entry and a
 * composer, and the integer fixed at construction picks which branch runs. A typical branch takes
 * a back action, and sometimes a navigate action, from the shared scope, resolves a view model
 * from the current ViewModelStoreOwner and passes everything to a screen function. Some branches
 * also remember a callback in a composer group keyed on the scope and on the entry or decoded
 * route, and a few first decode typed route arguments from the entry's Bundle. The composer's
 * start and end calls must stay paired, and inner groups must close before outer ones.
 */
package app.navigation.routes

import android.os.Bundle
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import app.account.AccountScreens
import app.account.AccountViewModel
import app.raffle2.NavActionHandler
import app.auth4.LoyaltyViewModel
import app.auth4.SignInScreens
import app.callback2.SessionCallbackViewModel
import app.callbacks.ActionCallback
import app.callbacks.ItemContentSlot
import app.callbacks.PairCallback
import app.callbacks.ValueCallback
import app.cards.LoyaltyScreens
import app.checkout.CheckoutViewModel
import app.common.Done
import app.consent.UsercentricsViewModel
import app.core.TaggedDelegate
import app.coupon.ui.CampaignHeader
import app.coupon.ui.CouponViewModel
import app.ui.state.PostalSearchViewModel
import app.details.DetailCallback
import app.documents.DocumentsViewModel
import app.entitlement.ui.EntitlementViewModel
import ui.entitlements.EntitlementsViewModel
import app.extras.EmptyCreationExtras
import app.function.ViewModelOwnerLocal
import app.handlers.EntryHandler
import app.invite.ChatViewModel
import app.legal.LegalLinksViewModel
import app.listing.ListingKt
import app.lookup.ViewModelLookup
import app.loyalty.CameraRoute
import app.loyalty.LoyaltyState
import app.maps.MapUtils
import app.menu.MenuRoute
import app.navigation.entry.LifecycleOwnerWrapper
import app.navigation.entry.NavArgument
import app.navigation.routes2.AccountManagementRoute
import app.navigation.routes2.MarketSearch
import app.navigation.routes2.NavigationActions
import app.navigation.routes2.SessionAction
import app.navigation.serial.BundleDecoder
import app.navigation2.SelectionCallback
import app.wallet.NotificationViewModel
import app.pager.CouponPager
import app.util2.ComposeHelpers
import app.policies.LegalScreens
import app.prize3.AuthErrorDialog
import app.prize3.AuthViewModel
import app.prize3.PrizeViewModel
import app.privacy.ConsentScreens
import app.raffle.ui.RaffleComposables
import app.coupon.ui.RewardsUiKt
import app.runtime.GroupComposer
import app.runtime.SlotValues
import app.screens.ScreenEntries
import app.screens.ScreenSupport
import app.serialization.SerialModules
import app.settings.PreferencesViewModel
import app.account.SettingsViewModel
import app.state.StateScreens
import app.toggles.ToggleKt
import raffles.RaffleViewModel
import app.viewmodel.StateViewModel
import app.wallet.WalletScreensKt
import app.wallet.WalletViewModel

// Screen content of each navigation destination, chosen by routeIndex.
class ComposableDestinations(
    @JvmField val scope: TaggedDelegate,
    @JvmField val routeIndex: Int
) : ItemContentSlot {
    /**
     * Runs on each composition of the destination. routeIndex is a val, so a given instance always
     * takes the same branch. contentScope and changedFlags are never read. The entry and the
     * composer are cast to LifecycleOwnerWrapper and GroupComposer before any branch runs, so a
     * value of any other type fails at once with a ClassCastException. After the chosen screen
     * call returns, control reaches the single return below.
     */
    override fun invoke(contentScope: Any?, backStackEntry: Any?, composition: Any?, changedFlags: Any?): Any? {
        val entry = backStackEntry as LifecycleOwnerWrapper
        val composer = composition as GroupComposer
        // Indexes 0 through 21 each have their own branch. Any other value, including a negative
        // one or one above 21, falls to the else branch.
        when (routeIndex) {
            0 -> {
                // A destination with no arguments gives null here. In that case decoding reads
                // from a new empty Bundle, so no stored argument values are seen.
                val bundle = entry.arguments() ?: Bundle()
                // The destination's declared arguments are copied into a map with the same keys.
                // These keys become the keys of argumentTypes.
                val arguments = MapUtils.toMap(entry.destination.argumentMap)
                // The capacity comes from MapUtils.mapCapacity of the argument count. For example,
                // a destination declaring two arguments yields a two-entry LinkedHashMap from each
                // key to the type held by its NavArgument, kept in declaration order.
                val argumentTypes = LinkedHashMap<Any?, Any?>(MapUtils.mapCapacity(arguments.size))
                for (argument in arguments.entries) {
                    // Every value in the argument map must be a NavArgument, or this cast throws.
                    argumentTypes[argument.key] = (argument.value as NavArgument).type
                }
                // BundleDecoder reads the Bundle with the DetailRoute serializer and the collected
                // argument types. The result is cast to DetailRoute and used below both as a
                // remember key and as an input to DetailCallback.
                val route = BundleDecoder.decode(DetailRoute.serializer(), bundle, argumentTypes) as DetailRoute
                // Rebuild the remembered callback only when its inputs change.
                composer.startReplaceGroup(91825663)
                // Using or rather than || makes both changed calls run on every pass, so the
                // composer sees the same sequence of comparisons each time. changed(route)
                // compares with equals, so whether a freshly decoded route counts as new depends
                // on DetailRoute's equals.
                val invalid = composer.changed(scope) or composer.changed(route)
                var cached = composer.rememberedValue()
                // SlotValues.EMPTY is what an unwritten slot holds, which is the case on the first
                // composition. Either that or a changed input creates a new DetailCallback from 3,
                // the scope and the route, and stores it for later passes.
                if (invalid || cached === SlotValues.EMPTY) {
                    cached = DetailCallback(3, scope, route)
                    composer.updateRememberedValue(cached)
                }
                // The stored value is cast back to PairCallback, so whatever is stored in this
                // slot must implement it.
                val onRouteAction = cached as PairCallback
                // Closes the replace group above. Without it, the view-model groups that follow
                // would be nested inside the callback group.
                composer.end(false)
                // The back action is taken from the scope with the composer. The screen receives
                // it alongside the remembered callback.
                val locator = scope.backAction(composer)
                // Resolve the view model from the current ViewModelStoreOwner.
                composer.startReplaceableGroup(1890788296)
                // checkNotNull throws IllegalStateException with this message when the composition
                // provides no owner. No view model can be resolved without one.
                val viewModelStoreOwner = checkNotNull(ViewModelOwnerLocal.current(composer)) {
                    "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                }
                // ScreenSupport supplies the creation callback for this owner. It is handed to
                // ViewModelLookup together with the extras chosen below.
                val creationCallback = ScreenSupport.viewModelFactory(viewModelStoreOwner, composer)
                composer.startReplaceableGroup(1729797275)
                // An owner implementing HasDefaultViewModelProviderFactory supplies its own
                // default creation extras. Any other owner gets EmptyCreationExtras.INSTANCE.
                val extras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
                    viewModelStoreOwner.defaultViewModelCreationExtras
                } else {
                    EmptyCreationExtras.INSTANCE
                }
                // ViewModelLookup.get receives the requested Java class, the owner, the creation
                // callback, the extras and the composer. Its untyped result is cast to that same
                // class on the screen call.
                val viewModel = ViewModelLookup.get(
                    StateViewModel::class.java, viewModelStoreOwner, creationCallback, extras, composer
                )
                // The two end calls close the inner group and then the outer one, the reverse of
                // the two start calls.
                composer.end(false)
                composer.end(false)
                // stateScreen gets the remembered route callback, the back action, null and the
                // resolved StateViewModel, with 0 as the final argument.
                StateScreens.stateScreen(onRouteAction, locator, null, viewModel as StateViewModel, composer, 0)
            }
            1 -> {
                // No route arguments are decoded and no callback is remembered here. The back
                // action is taken before the view-model groups open.
                val locator = scope.backAction(composer)
                composer.startReplaceableGroup(1890788296)
                val viewModelStoreOwner = checkNotNull(ViewModelOwnerLocal.current(composer)) {
                    "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                }
                val creationCallback = ScreenSupport.viewModelFactory(viewModelStoreOwner, composer)
                composer.startReplaceableGroup(1729797275)
                val extras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
                    viewModelStoreOwner.defaultViewModelCreationExtras
                } else {
                    EmptyCreationExtras.INSTANCE
                }
                val viewModel = ViewModelLookup.get(
                    LoyaltyViewModel::class.java, viewModelStoreOwner, creationCallback, extras, composer
                )
                composer.end(false)
                composer.end(false)
                // signInScreen receives the LoyaltyViewModel resolved above and passes 512 as its
                // last argument, where most screen calls in this method pass 0.
                SignInScreens.signInScreen(locator, null, viewModel as LoyaltyViewModel, composer, 512)
            }
            2 -> {
                // This branch takes nothing from the scope before the view-model groups. The back
                // action is read later, inside the screen call's argument list, after both groups
                // have closed.
                composer.startReplaceableGroup(1890788296)
                val viewModelStoreOwner = checkNotNull(ViewModelOwnerLocal.current(composer)) {
                    "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                }
                val creationCallback = ScreenSupport.viewModelFactory(viewModelStoreOwner, composer)
                composer.startReplaceableGroup(1729797275)
                val extras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
                    viewModelStoreOwner.defaultViewModelCreationExtras
                } else {
                    EmptyCreationExtras.INSTANCE
                }
                val viewModel = ViewModelLookup.get(
                    ChatViewModel::class.java, viewModelStoreOwner, creationCallback, extras, composer
                )
                composer.end(false)
                composer.end(false)
                val chatViewModel = viewModel as ChatViewModel
                // Besides the back action, null and the ChatViewModel, chatScreen gets two fixed
                // false flags and the trailing numbers 0 and 26.
                ScreenSupport.chatScreen(scope.backAction(composer), null, chatViewModel, false, false, composer, 0, 26)
            }
            3 -> {
                composer.startReplaceableGroup(1890788296)
                val viewModelStoreOwner = checkNotNull(ViewModelOwnerLocal.current(composer)) {
                    "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                }
                val creationCallback = ScreenSupport.viewModelFactory(viewModelStoreOwner, composer)
                composer.startReplaceableGroup(1729797275)
                val extras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
                    viewModelStoreOwner.defaultViewModelCreationExtras
                } else {
                    EmptyCreationExtras.INSTANCE
                }
                val viewModel = ViewModelLookup.get(
                    NotificationViewModel::class.java, viewModelStoreOwner, creationCallback, extras, composer
                )
                composer.end(false)
                composer.end(false)
                // notificationsScreen takes null, the view model and the back action, in that
                // order. The back action is read while the arguments are evaluated, after the
                // view-model groups.
                RaffleComposables.notificationsScreen(
                    null, viewModel as NotificationViewModel, scope.backAction(composer), composer, 0
                )
            }
            4 -> {
                // Decoding follows the same steps as branch 0: the entry's Bundle or an empty one,
                // plus the argument types from the destination.
                val bundle = entry.arguments() ?: Bundle()
                val arguments = MapUtils.toMap(entry.destination.argumentMap)
                val argumentTypes = LinkedHashMap<Any?, Any?>(MapUtils.mapCapacity(arguments.size))
                for (argument in arguments.entries) {
                    argumentTypes[argument.key] = (argument.value as NavArgument).type
                }
                // The MarketSearch serializer is looked up by class through
                // AuthErrorDialog.serializerFor with SerialModules.EMPTY, not through a
                // serializer() call as in branches 0 and 7. The decoded value is cast to
                // MarketSearch.
                val marketSearch = BundleDecoder.decode(
                    AuthErrorDialog.serializerFor(SerialModules.EMPTY, MarketSearch::class), bundle, argumentTypes
                ) as MarketSearch
                // The back action is read before the callback group and passed as the first
                // argument of rewardsScreen.
                val locator = scope.backAction(composer)
                composer.startReplaceGroup(1718775111)
                // changedInstance compares the entry by identity. A different back-stack entry
                // object therefore rebuilds the handler even if it looks equal, and so does a
                // scope that is no longer equal.
                val invalid = composer.changed(scope) or composer.changedInstance(entry)
                var cached = composer.rememberedValue()
                if (invalid || cached === SlotValues.EMPTY) {
                    // NavActionHandler gets the scope, the entry and the number 3. Branches 6 and
                    // 9 pass 4 and 5 to the same constructor.
                    cached = NavActionHandler(scope, entry, 3)
                    composer.updateRememberedValue(cached)
                }
                val onNavigate = cached as ValueCallback
                composer.end(false)
                // Only the market field of the decoded route reaches the screen. The other fields
                // of MarketSearch are not used here.
                val market = marketSearch.market
                composer.startReplaceableGroup(1890788296)
                val viewModelStoreOwner = checkNotNull(ViewModelOwnerLocal.current(composer)) {
                    "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                }
                val creationCallback = ScreenSupport.viewModelFactory(viewModelStoreOwner, composer)
                composer.startReplaceableGroup(1729797275)
                val extras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
                    viewModelStoreOwner.defaultViewModelCreationExtras
                } else {
                    EmptyCreationExtras.INSTANCE
                }
                val viewModel = ViewModelLookup.get(
                    PrizeViewModel::class.java, viewModelStoreOwner, creationCallback, extras, composer
                )
                composer.end(false)
                composer.end(false)
                // rewardsScreen receives the back action, the remembered handler, null, the market
                // and the PrizeViewModel, with 0 last.
                RewardsUiKt.rewardsScreen(locator, onNavigate, null, market, viewModel as PrizeViewModel, composer, 0)
            }
            5 -> {
                val locator = scope.backAction(composer)
                composer.startReplaceGroup(1718795681)
                // Only the scope is checked here. The SelectionCallback therefore survives a
                // change of entry for as long as the scope compares equal.
                val invalid = composer.changed(scope)
                var cached = composer.rememberedValue()
                if (invalid || cached === SlotValues.EMPTY) {
                    // SelectionCallback is built from the scope and 0. No entry or route data goes
                    // into it.
                    cached = SelectionCallback(scope, 0)
                    composer.updateRememberedValue(cached)
                }
                // The cast to ValueCallback must hold for the stored SelectionCallback. The
                // callback is passed as the second argument of legalLinksScreen.
                val listConfig = cached as ValueCallback
                composer.end(false)
                composer.startReplaceableGroup(1890788296)
                val viewModelStoreOwner = checkNotNull(ViewModelOwnerLocal.current(composer)) {
                    "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                }
                val creationCallback = ScreenSupport.viewModelFactory(viewModelStoreOwner, composer)
                composer.startReplaceableGroup(1729797275)
                val extras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
                    viewModelStoreOwner.defaultViewModelCreationExtras
                } else {
                    EmptyCreationExtras.INSTANCE
                }
                val viewModel = ViewModelLookup.get(
                    LegalLinksViewModel::class.java, viewModelStoreOwner, creationCallback, extras, composer
                )
                composer.end(false)
                composer.end(false)
                // legalLinksScreen gets the back action, the selection callback, null and the
                // LegalLinksViewModel.
                LegalScreens.legalLinksScreen(locator, listConfig, null, viewModel as LegalLinksViewModel, composer, 0)
            }
            6 -> {
                val locator = scope.backAction(composer)
                composer.startReplaceGroup(1718825010)
                // This follows the same rule as branch 4: the handler is rebuilt when the scope
                // changes by equals or the entry changes by identity.
                val invalid = composer.changed(scope) or composer.changedInstance(entry)
                var cached = composer.rememberedValue()
                if (invalid || cached === SlotValues.EMPTY) {
                    // This handler differs from the one in branch 4 only by the number 4.
                    cached = NavActionHandler(scope, entry, 4)
                    composer.updateRememberedValue(cached)
                }
                val onOpen = cached as ValueCallback
                composer.end(false)
                // backAction is called a second time after the callback group. Both results go to
                // accountScreen, in the first and third positions.
                val locator2 = scope.backAction(composer)
                composer.startReplaceableGroup(1890788296)
                val viewModelStoreOwner = checkNotNull(ViewModelOwnerLocal.current(composer)) {
                    "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                }
                val creationCallback = ScreenSupport.viewModelFactory(viewModelStoreOwner, composer)
                composer.startReplaceableGroup(1729797275)
                val extras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
                    viewModelStoreOwner.defaultViewModelCreationExtras
                } else {
                    EmptyCreationExtras.INSTANCE
                }
                val viewModel = ViewModelLookup.get(
                    AccountViewModel::class.java, viewModelStoreOwner, creationCallback, extras, composer
                )
                composer.end(false)
                composer.end(false)
                // accountScreen receives the first back action, the remembered handler, the second
                // back action, null and the AccountViewModel.
                AccountScreens.accountScreen(locator, onOpen, locator2, null, viewModel as AccountViewModel, composer, 0)
            }
            7 -> {
                // Web view destination.
                val bundle = entry.arguments() ?: Bundle()
                val arguments = MapUtils.toMap(entry.destination.argumentMap)
                val argumentTypes = LinkedHashMap<Any?, Any?>(MapUtils.mapCapacity(arguments.size))
                for (argument in arguments.entries) {
                    argumentTypes[argument.key] = (argument.value as NavArgument).type
                }
                // NavigationActions is decoded from the same Bundle and argument types. It
                // supplies both the url and the title passed on below.
                val webArgs = BundleDecoder.decode(NavigationActions.serializer(), bundle, argumentTypes) as NavigationActions
                val url = webArgs.url
                val locator = scope.backAction(composer)
                // This branch neither resolves a view model nor remembers a callback, so it opens
                // no composer groups of its own before calling webViewScreen.
                ViewModelLookup.webViewScreen(url, webArgs.title, locator, null, composer, 0)
            }
            8 -> {
                // The back action is read first, and the consent view model is then resolved
                // through the same two-group sequence.
                val locator = scope.backAction(composer)
                composer.startReplaceableGroup(1890788296)
                val viewModelStoreOwner = checkNotNull(ViewModelOwnerLocal.current(composer)) {
                    "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                }
                val creationCallback = ScreenSupport.viewModelFactory(viewModelStoreOwner, composer)
                composer.startReplaceableGroup(1729797275)
                val extras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
                    viewModelStoreOwner.defaultViewModelCreationExtras
                } else {
                    EmptyCreationExtras.INSTANCE
                }
                val viewModel = ViewModelLookup.get(
                    UsercentricsViewModel::class.java, viewModelStoreOwner, creationCallback, extras, composer
                )
                composer.end(false)
                composer.end(false)
                // consentScreen takes the view model first, then the back action, null and 0.
                ConsentScreens.consentScreen(viewModel as UsercentricsViewModel, locator, null, composer, 0)
            }
            9 -> {
                // The back action is taken before the view model. The remembered handler comes
                // after both view-model groups have closed.
                val locator = scope.backAction(composer)
                composer.startReplaceableGroup(1890788296)
                val viewModelStoreOwner = checkNotNull(ViewModelOwnerLocal.current(composer)) {
                    "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                }
                val creationCallback = ScreenSupport.viewModelFactory(viewModelStoreOwner, composer)
                composer.startReplaceableGroup(1729797275)
                val extras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
                    viewModelStoreOwner.defaultViewModelCreationExtras
                } else {
                    EmptyCreationExtras.INSTANCE
                }
                val viewModel = ViewModelLookup.get(
                    DocumentsViewModel::class.java, viewModelStoreOwner, creationCallback, extras, composer
                )
                composer.end(false)
                composer.end(false)
                val documentsViewModel = viewModel as DocumentsViewModel
                // The callback group opens only after the two view-model groups are closed, so the
                // groups stay siblings rather than nesting.
                composer.startReplaceGroup(1381196163)
                val invalid = composer.changed(scope) or composer.changedInstance(entry)
                var cached = composer.rememberedValue()
                if (invalid || cached === SlotValues.EMPTY) {
                    // NavActionHandler here receives the number 5, with the same scope and entry
                    // inputs as branches 4 and 6.
                    cached = NavActionHandler(scope, entry, 5)
                    composer.updateRememberedValue(cached)
                }
                val onNavigate = cached as ValueCallback
                composer.end(false)
                // documentsScreen gets the back action, the handler, null and the
                // DocumentsViewModel.
                ScreenEntries.documentsScreen(locator, onNavigate, null, documentsViewModel, composer, 0)
            }
            10 -> {
                // navigateAction builds an action toward AccountManagementRoute with 0 as its last
                // argument. It is called before backAction and passed as the first argument of
                // settingsPanel.
                val navigateToAccount = scope.navigateAction(AccountManagementRoute, composer, 0)
                val locator = scope.backAction(composer)
                composer.startReplaceableGroup(1890788296)
                val viewModelStoreOwner = checkNotNull(ViewModelOwnerLocal.current(composer)) {
                    "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                }
                val creationCallback = ScreenSupport.viewModelFactory(viewModelStoreOwner, composer)
                composer.startReplaceableGroup(1729797275)
                val extras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
                    viewModelStoreOwner.defaultViewModelCreationExtras
                } else {
                    EmptyCreationExtras.INSTANCE
                }
                val viewModel = ViewModelLookup.get(
                    SettingsViewModel::class.java, viewModelStoreOwner, creationCallback, extras, composer
                )
                composer.end(false)
                composer.end(false)
                // settingsPanel gets the navigate action, the back action, null and the
                // SettingsViewModel.
                ComposeHelpers.settingsPanel(navigateToAccount, locator, null, viewModel as SettingsViewModel, composer, 0)
            }
            11 -> {
                // This branch has only a back action and a resolved view model: no decoded
                // arguments and no remembered callback.
                val locator = scope.backAction(composer)
                composer.startReplaceableGroup(1890788296)
                val viewModelStoreOwner = checkNotNull(ViewModelOwnerLocal.current(composer)) {
                    "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                }
                val creationCallback = ScreenSupport.viewModelFactory(viewModelStoreOwner, composer)
                composer.startReplaceableGroup(1729797275)
                val extras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
                    viewModelStoreOwner.defaultViewModelCreationExtras
                } else {
                    EmptyCreationExtras.INSTANCE
                }
                val viewModel = ViewModelLookup.get(
                    PreferencesViewModel::class.java, viewModelStoreOwner, creationCallback, extras, composer
                )
                composer.end(false)
                composer.end(false)
                // preferencesScreen gets the back action, null and the PreferencesViewModel.
                ScreenEntries.preferencesScreen(locator, null, viewModel as PreferencesViewModel, composer, 0)
            }
            12 -> {
                val locator = scope.backAction(composer)
                // navigateAction is called for MenuRoute with 6, where branch 10 passes 0. The
                // result becomes the second argument of loyaltyScreen.
                val navigateToMenu = scope.navigateAction(MenuRoute, composer, 6)
                composer.startReplaceableGroup(1890788296)
                val viewModelStoreOwner = checkNotNull(ViewModelOwnerLocal.current(composer)) {
                    "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                }
                val creationCallback = ScreenSupport.viewModelFactory(viewModelStoreOwner, composer)
                composer.startReplaceableGroup(1729797275)
                val extras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
                    viewModelStoreOwner.defaultViewModelCreationExtras
                } else {
                    EmptyCreationExtras.INSTANCE
                }
                // LoyaltyState::class.java is requested through the same ViewModelLookup path as
                // the view-model classes in the other branches, and the result is cast to
                // LoyaltyState.
                val viewModel = ViewModelLookup.get(
                    LoyaltyState::class.java, viewModelStoreOwner, creationCallback, extras, composer
                )
                composer.end(false)
                composer.end(false)
                // loyaltyScreen gets the back action, the menu navigate action, null and the
                // LoyaltyState instance.
                LoyaltyScreens.loyaltyScreen(locator, navigateToMenu, null, viewModel as LoyaltyState, composer, 0)
            }
            13 -> {
                val locator = scope.backAction(composer)
                composer.startReplaceableGroup(1890788296)
                val viewModelStoreOwner = checkNotNull(ViewModelOwnerLocal.current(composer)) {
                    "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                }
                val creationCallback = ScreenSupport.viewModelFactory(viewModelStoreOwner, composer)
                composer.startReplaceableGroup(1729797275)
                val extras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
                    viewModelStoreOwner.defaultViewModelCreationExtras
                } else {
                    EmptyCreationExtras.INSTANCE
                }
                // CameraRoute::class.java is requested from ViewModelLookup in the same way, and
                // the result is cast to CameraRoute for cameraScreen.
                val viewModel = ViewModelLookup.get(
                    CameraRoute::class.java, viewModelStoreOwner, creationCallback, extras, composer
                )
                composer.end(false)
                composer.end(false)
                // cameraScreen gets the back action, null, the CameraRoute instance and 0.
                ListingKt.cameraScreen(locator, null, viewModel as CameraRoute, composer, 0)
            }
            14 -> {
                composer.startReplaceableGroup(1890788296)
                val viewModelStoreOwner = checkNotNull(ViewModelOwnerLocal.current(composer)) {
                    "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                }
                val creationCallback = ScreenSupport.viewModelFactory(viewModelStoreOwner, composer)
                composer.startReplaceableGroup(1729797275)
                val extras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
                    viewModelStoreOwner.defaultViewModelCreationExtras
                } else {
                    EmptyCreationExtras.INSTANCE
                }
                val viewModel = ViewModelLookup.get(
                    AuthViewModel::class.java, viewModelStoreOwner, creationCallback, extras, composer
                )
                composer.end(false)
                composer.end(false)
                val vm = viewModel as AuthViewModel
                // The back action is read after the view model has been resolved. The remembered
                // EntryHandler follows, so authScreen receives the view model, the handler and the
                // back action in that order.
                val locator = scope.backAction(composer)
                composer.startReplaceGroup(-1842631015)
                // This handler is rebuilt when the scope changes by equals or the entry changes by
                // identity.
                val invalid = composer.changed(scope) or composer.changedInstance(entry)
                var cached = composer.rememberedValue()
                if (invalid || cached === SlotValues.EMPTY) {
                    // EntryHandler gets the scope, the entry and 2. Branch 16 uses the same
                    // constructor with 3.
                    cached = EntryHandler(scope, entry, 2)
                    composer.updateRememberedValue(cached)
                }
                val onNavigate = cached as ValueCallback
                composer.end(false)
                // authScreen gets the AuthViewModel, the handler, the back action, null and 0.
                AuthErrorDialog.authScreen(vm, onNavigate, locator, null, composer, 0)
            }
            15 -> {
                // The back action is taken before the view-model groups open. This branch
                // remembers no callback.
                val locator = scope.backAction(composer)
                composer.startReplaceableGroup(1890788296)
                val viewModelStoreOwner = checkNotNull(ViewModelOwnerLocal.current(composer)) {
                    "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                }
                val creationCallback = ScreenSupport.viewModelFactory(viewModelStoreOwner, composer)
                composer.startReplaceableGroup(1729797275)
                val extras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
                    viewModelStoreOwner.defaultViewModelCreationExtras
                } else {
                    EmptyCreationExtras.INSTANCE
                }
                val viewModel = ViewModelLookup.get(
                    RaffleViewModel::class.java, viewModelStoreOwner, creationCallback, extras, composer
                )
                composer.end(false)
                composer.end(false)
                // raffleScreen receives the back action, null and the resolved RaffleViewModel.
                ToggleKt.raffleScreen(locator, null, viewModel as RaffleViewModel, composer, 0)
            }
            16 -> {
                composer.startReplaceableGroup(1890788296)
                val viewModelStoreOwner = checkNotNull(ViewModelOwnerLocal.current(composer)) {
                    "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                }
                val creationCallback = ScreenSupport.viewModelFactory(viewModelStoreOwner, composer)
                composer.startReplaceableGroup(1729797275)
                val extras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
                    viewModelStoreOwner.defaultViewModelCreationExtras
                } else {
                    EmptyCreationExtras.INSTANCE
                }
                val viewModel = ViewModelLookup.get(
                    CouponViewModel::class.java, viewModelStoreOwner, creationCallback, extras, composer
                )
                composer.end(false)
                composer.end(false)
                val vm = viewModel as CouponViewModel
                composer.startReplaceGroup(-1842745479)
                // This uses the same keys as branch 14's group, the scope and the entry instance,
                // under its own group key.
                val invalid = composer.changed(scope) or composer.changedInstance(entry)
                var cached = composer.rememberedValue()
                if (invalid || cached === SlotValues.EMPTY) {
                    // EntryHandler gets the number 3 here. The back action is read inside the
                    // couponScreen call, after this group has closed.
                    cached = EntryHandler(scope, entry, 3)
                    composer.updateRememberedValue(cached)
                }
                val onNavigate = cached as ValueCallback
                composer.end(false)
                // couponScreen gets the CouponViewModel, the handler, the back action, null and 0.
                ListingKt.couponScreen(vm, onNavigate, scope.backAction(composer), null, composer, 0)
            }
            17 -> {
                composer.startReplaceableGroup(1890788296)
                val viewModelStoreOwner = checkNotNull(ViewModelOwnerLocal.current(composer)) {
                    "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                }
                val creationCallback = ScreenSupport.viewModelFactory(viewModelStoreOwner, composer)
                composer.startReplaceableGroup(1729797275)
                val extras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
                    viewModelStoreOwner.defaultViewModelCreationExtras
                } else {
                    EmptyCreationExtras.INSTANCE
                }
                val viewModel = ViewModelLookup.get(
                    PostalSearchViewModel::class.java, viewModelStoreOwner, creationCallback, extras, composer
                )
                composer.end(false)
                composer.end(false)
                val vm = viewModel as PostalSearchViewModel
                // The back action is fetched while evaluating this call, after both view-model
                // groups have closed. It is the first argument of postalSearchScreen.
                CampaignHeader.postalSearchScreen(scope.backAction(composer), null, vm, composer, 0)
            }
            18 -> {
                val locator = scope.backAction(composer)
                composer.startReplaceGroup(-1842705960)
                // Only the scope is checked, so the SessionAction survives entry changes for as
                // long as the scope compares equal.
                val invalid = composer.changed(scope)
                var cached = composer.rememberedValue()
                if (invalid || cached === SlotValues.EMPTY) {
                    // SessionAction is built from the scope and 1.
                    cached = SessionAction(scope, 1)
                    composer.updateRememberedValue(cached)
                }
                // The stored action is cast to ActionCallback, unlike the ValueCallback and
                // PairCallback casts in the other branches.
                val sessionCallback = cached as ActionCallback
                composer.end(false)
                composer.startReplaceableGroup(1890788296)
                val viewModelStoreOwner = checkNotNull(ViewModelOwnerLocal.current(composer)) {
                    "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                }
                val creationCallback = ScreenSupport.viewModelFactory(viewModelStoreOwner, composer)
                composer.startReplaceableGroup(1729797275)
                val extras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
                    viewModelStoreOwner.defaultViewModelCreationExtras
                } else {
                    EmptyCreationExtras.INSTANCE
                }
                val viewModel = ViewModelLookup.get(
                    SessionCallbackViewModel::class.java, viewModelStoreOwner, creationCallback, extras, composer
                )
                composer.end(false)
                composer.end(false)
                // sessionPanel gets the back action, the session action, null and the
                // SessionCallbackViewModel.
                ComposeHelpers.sessionPanel(
                    locator, sessionCallback, null, viewModel as SessionCallbackViewModel, composer, 0
                )
            }
            19 -> {
                composer.startReplaceableGroup(1890788296)
                val viewModelStoreOwner = checkNotNull(ViewModelOwnerLocal.current(composer)) {
                    "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                }
                val creationCallback = ScreenSupport.viewModelFactory(viewModelStoreOwner, composer)
                composer.startReplaceableGroup(1729797275)
                val extras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
                    viewModelStoreOwner.defaultViewModelCreationExtras
                } else {
                    EmptyCreationExtras.INSTANCE
                }
                val viewModel = ViewModelLookup.get(
                    WalletViewModel::class.java, viewModelStoreOwner, creationCallback, extras, composer
                )
                composer.end(false)
                composer.end(false)
                // walletScreen takes the WalletViewModel first and the back action second, then
                // null and 0.
                WalletScreensKt.walletScreen(viewModel as WalletViewModel, scope.backAction(composer), null, composer, 0)
            }
            20 -> {
                composer.startReplaceableGroup(1890788296)
                val viewModelStoreOwner = checkNotNull(ViewModelOwnerLocal.current(composer)) {
                    "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                }
                val creationCallback = ScreenSupport.viewModelFactory(viewModelStoreOwner, composer)
                composer.startReplaceableGroup(1729797275)
                val extras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
                    viewModelStoreOwner.defaultViewModelCreationExtras
                } else {
                    EmptyCreationExtras.INSTANCE
                }
                val viewModel = ViewModelLookup.get(
                    CheckoutViewModel::class.java, viewModelStoreOwner, creationCallback, extras, composer
                )
                composer.end(false)
                composer.end(false)
                // checkoutScreen takes null first, then the CheckoutViewModel and the back action
                // read during argument evaluation.
                ListingKt.checkoutScreen(null, viewModel as CheckoutViewModel, scope.backAction(composer), composer, 0)
            }
            21 -> {
                val locator = scope.backAction(composer)
                composer.startReplaceGroup(1349829381)
                // The callback is rebuilt when the scope changes by equals or the entry changes by
                // identity.
                val invalid = composer.changed(scope) or composer.changedInstance(entry)
                var cached = composer.rememberedValue()
                if (invalid || cached === SlotValues.EMPTY) {
                    // EntryCallback gets the scope, the entry and 17, and is stored for later
                    // passes of this branch.
                    cached = EntryCallback(scope, entry, 17)
                    composer.updateRememberedValue(cached)
                }
                // Like the branch 0 callback, this one is cast to PairCallback rather than
                // ValueCallback.
                val onSelect = cached as PairCallback
                composer.end(false)
                composer.startReplaceableGroup(1890788296)
                val viewModelStoreOwner = checkNotNull(ViewModelOwnerLocal.current(composer)) {
                    "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                }
                val creationCallback = ScreenSupport.viewModelFactory(viewModelStoreOwner, composer)
                composer.startReplaceableGroup(1729797275)
                val extras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
                    viewModelStoreOwner.defaultViewModelCreationExtras
                } else {
                    EmptyCreationExtras.INSTANCE
                }
                val viewModel = ViewModelLookup.get(
                    EntitlementsViewModel::class.java, viewModelStoreOwner, creationCallback, extras, composer
                )
                composer.end(false)
                composer.end(false)
                // entitlementsScreen gets the back action, the remembered selection callback, null
                // and the EntitlementsViewModel.
                CouponPager.entitlementsScreen(locator, onSelect, null, viewModel as EntitlementsViewModel, composer, 0)
            }
            else -> {
                // Reached for any routeIndex not matched above. An out-of-range index therefore
                // renders this branch rather than throwing.
                val locator = scope.backAction(composer)
                composer.startReplaceableGroup(1890788296)
                val viewModelStoreOwner = checkNotNull(ViewModelOwnerLocal.current(composer)) {
                    "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                }
                val creationCallback = ScreenSupport.viewModelFactory(viewModelStoreOwner, composer)
                composer.startReplaceableGroup(1729797275)
                val extras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
                    viewModelStoreOwner.defaultViewModelCreationExtras
                } else {
                    EmptyCreationExtras.INSTANCE
                }
                // EntitlementViewModel::class.java is requested here, while branch 21 requests
                // EntitlementsViewModel.
                val viewModel = ViewModelLookup.get(
                    EntitlementViewModel::class.java, viewModelStoreOwner, creationCallback, extras, composer
                )
                composer.end(false)
                composer.end(false)
                // The resolved EntitlementViewModel goes to this call together with the back
                // action, null and 0.
                android.support.v4.media.session.a_2.c(locator, null, viewModel as EntitlementViewModel, composer, 0)
            }
        }
        // Each branch that completes without throwing ends here. The returned Done.INSTANCE
        // carries nothing from the screen call.
        return Done.INSTANCE
    }
}
