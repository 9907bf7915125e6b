/*
 * Turns an integer id into a newly assembled object graph, mostly view models and small state
 * holders. get() switches on the id fixed at construction. Each branch pulls what it needs from
 * three places: the two module references (component and componentImpl), componentImpl.appModule,
 * and helpers it constructs inline. It then returns the finished object typed as Any. The provider
 * keeps no mutable state, so each get() call runs its branch again and constructs every inline
 * object anew, while what module accessors return is up to those modules. Ids 0 through 44 are
 * handled, and any other id ends in an AssertionError.
 */
package app.di

import app.account.AccountViewModel
import app.account.SettingsViewModel
import app.adapter.MultiAdapter
import androidx.appcompat.widget.h1_2
import api.ApiClient
import appstate.ApplicationState
import app.auth.AuthStateRepository
import authstate.AuthStateStore
import bridges.StateBridge
import caching.SessionCache
import app.settings2.CallbackAdapter
import app.invite.ChatViewModel
import checkout.CheckoutViewModel
import checks.ProvisionChecks
import composite.Composite
import config.ConfigStore
import consent.ConsentViewModel
import container.AppContainer
import converters.Converter
import coordination.Coordinator
import counters.Counter
import couponprogress.CouponProgress
import coupons.CouponListViewModel
import app.coupon.ui.CouponViewModel
import dashboard.DashboardDefaults
import dashboard.DashboardViewModel
import app.date.DateLabelFormatter
import app.date.DateLabelHolder
import deeplinks.NavDeepLinkSpec
import deferred.LazyFactory
import delayed.DelayedSource
import delegates.TaggedDelegate
import dispatch.DispatchSource
import entitlements.EntitlementRepository
import entitlementsui.EntitlementsState
import executors.ExecutorSource
import factories.SettingsFactory
import formatting.Formatter
import app.location.PostalCodeGeocoder
import welsavel.WelsaVelViewModel
import app.helpers.ActionUtils
import app.helpers.VisitorDataHelper
import holders.Holder
import app.home.HomeViewModel
import home.Signal
import inject.Provider
import app.invite.mapper.InvitationMapper
import items.ItemRepository
import app.state2.ResultHandler
import java.time.ZoneId
import launch.Launcher
import app.legal.LegalLinksViewModel
import links.DynamicLinksHandler
import listcard.ListCardModel
import app.ui.card.ListDetailViewModel
import app.lists.ListsViewModel
import loading.LoadingViewModel
import app.participants.LoginViewModel
import loyaltycard.LoyaltyViewModel
import mappers.CouponMapper
import mappers.ItemMapper
import app.auth.ui.MarketsViewModel
import modes.ModeSelector
import navigation.Navigator
import app.wallet.NotificationViewModel
import pairs.PairedSource
import payback.PaybackState
import paybackentry.PaybackEntryViewModel
import paybackscreen.PaybackViewModel
import app.ui.state.PostalSearchViewModel
import preferences.PreferenceStore
import app.prize3.PrizeViewModel
import app.itemsheet.ProductDetailViewModel
import profiles.ProfileHelper
import raffle.RaffleViewModel
import raffledetail.RaffleDetailViewModel
import app.raffle7.RaffleMenu
import app.raffle.signin.RaffleSignInViewModel
import realtime.FirebaseService
import realtime.ListSharingConfig
import registry.Registry
import repositories.ContentRepository
import resulthandling.ResultViewModel
import app.result.ResultHolder
import app.coupon.RewardsViewModel
import app.navigation.graph.RouteProvider
import app.viewmodel2.ScreenViewModel
import screens.CameraRoute
import screens.LoyaltyState
import services.ServiceContainer
import session.Clock
import app.callback2.SessionCallbackViewModel
import sessions.SessionWrapper
import settings.Settings
import shared.InstanceFactory
import sheet.SheetViewModel
import app.shopping.ui.ShoppingViewModel
import shoppinglist.ShoppingListViewModel
import signin.SignInViewModel
import app.adapter2.CacheSource
import app.adapter2.EntryUpdater
import app.adapter2.ModelHolder
import app.adapter2.RemoteItemSource
import app.adapter2.ResultAdapter
import app.adapter2.ScreenModelFactory
import app.viewmodel.StateViewModel
import app.sync.SyncHolder
import text.TextHelper
import time.TimeConverter
import viewholder.ViewModelHolder
import workflow.WorkflowViewModel
import wrappers.Wrapper

// Builds the instance that belongs to [id].
class SwitchingProvider(
    @JvmField val component: AppModule,
    @JvmField val componentImpl: ServiceModule,
    @JvmField val id: Int
) : Provider<Any> {
    /**
     * The result is typed Any, so callers cast it to the type their id builds, and a wrong id
     * shows up only as a ClassCastException at that cast. Branches share no setup. Each one looks
     * up its own dependencies in the written order, so the same accessor, such as
     * channelSettings(), runs again in every branch and often more than once within one branch.
     */
    override fun get(): Any {
        // The when is the return expression, so every branch has to end with the object it built
        // (or throw); a stray trailing statement would change what get() returns.
        return when (id) {
        // RaffleViewModel takes twelve positional arguments. Its Composite is built from a Wrapper
        // over dataStore with tag 5, the appModule holder, preferences, measurement factory and
        // CouponMapper(20). Id 14 repeats that recipe separately, so an edit to one does not reach
        // the other.
        0 -> {
            // This apiClient comes from componentImpl.appModule and reaches the view model only
            // inside the TaggedDelegate; the separate apiClient2 from component, looked up later,
            // is passed directly.
            val apiClient = this.componentImpl.appModule.apiClient()
            val taggedDelegate = TaggedDelegate(apiClient, 23)
            val offerRepository = AppModule.createOfferRepository(this.component)
            val userRepository = this.componentImpl.userRepository()
            val loyaltyRepository = this.component.loyaltyRepository()
            val itemRepository = this.component.itemRepository()
            val preferenceStore = this.component.preferenceStore()
            val counter = Counter(28)
            val appModule = this.componentImpl.appModule
            val dataStore = appModule.dataStore()
            val wrapper = Wrapper(dataStore, 5)
            val holder = appModule.holder()
            // This second preference store, from appModule, goes only into the Composite; the one
            // from component read above is the one passed to the view model directly.
            val preferenceStore2 = appModule.preferenceStore()
            val measurementFactory = appModule.measurementFactory()
            val couponMapper = CouponMapper(20)
            val composite = Composite(wrapper, holder, preferenceStore2, measurementFactory, couponMapper)
            val raffleState = ServiceModule.buildRaffleState(this.componentImpl)
            val couponStore = ServiceModule.buildCouponStore(this.componentImpl)
            val apiClient2 = this.component.apiClient()
            val channelSettings = this.componentImpl.channelSettings()
            RaffleViewModel(taggedDelegate, offerRepository, userRepository, loyaltyRepository, itemRepository, preferenceStore, counter, composite, raffleState, couponStore, apiClient2, channelSettings)
        }
        // Builds a Launcher from the ServiceModule.buildBasketState value and a Composite of the
        // saved state handle, data store, deep-link spec and sync holder. Ids 30 and 38 follow the
        // same basket-state-plus-bundle shape with other contents.
        1 -> {
            val scheduler = ServiceModule.buildBasketState(this.componentImpl)
            val appModule = this.componentImpl.appModule
            val dataStore = appModule.dataStore()
            val context = appModule.applicationContextModule.applicationContext
            // The first context is checked here and later handed to NavDeepLinkSpec, while
            // DateLabelFormatter gets the second, separately checked read below.
            ProvisionChecks.checkProvided(context)
            // Reads the shared formatter instance; the value itself is not used.
            val sharedFormatter = DateLabelFormatter.shared
            // The application context is read and checked a second time; only this copy reaches
            // DateLabelFormatter.
            val context2 = appModule.applicationContextModule.applicationContext
            ProvisionChecks.checkProvided(context2)
            val dateLabelFormatter = DateLabelFormatter(context2)
            val navDeepLinkSpec = NavDeepLinkSpec(context, dateLabelFormatter)
            val channelSettings = this.componentImpl.channelSettings()
            // A second dataStore lookup feeds SyncHolder, while the first one, taken before the
            // context checks, goes straight into the Composite.
            val dataStore2 = appModule.dataStore()
            val syncHolder = SyncHolder(27, channelSettings, dataStore2)
            val savedStateHandle = this.componentImpl.savedStateHandle
            val composite = Composite(savedStateHandle, dataStore, navDeepLinkSpec, syncHolder)
            Launcher(scheduler, composite)
        }
        // RewardsViewModel takes 24 positional arguments. Several pairs come from different
        // modules under near-identical names (appContainer from componentImpl versus appContainer2
        // from component, resultAdapter built here versus resultAdapter2 from component). Any
        // reordering has to follow the constructor's parameter list exactly.
        2 -> {
            val dataStore = this.componentImpl.appModule.dataStore()
            val wrapper = Wrapper(dataStore, 5)
            val appContainer = this.componentImpl.appContainer()
            val offerRepository = AppModule.createOfferRepository(this.component)
            val userRepository = this.componentImpl.userRepository()
            val visitorDataHelper = VisitorDataHelper(14)
            val appContainer2 = this.component.appContainer()
            val gateway = this.componentImpl.gateway()
            // The provider's get() result is cast at runtime, so a provider that yields anything
            // other than a FirebaseService makes this branch throw ClassCastException before the
            // view model exists.
            val remoteService = this.component.remoteServiceProvider.get() as FirebaseService
            val sharedService = this.component.sharedServiceProvider.get() as FirebaseService
            val preferenceStore = this.component.preferenceStore()
            val listResolver = this.componentImpl.listResolver()
            val remoteItemSource = this.componentImpl.remoteItemSource()
            val wrapperAdapter = this.componentImpl.appModule.wrapperAdapter()
            val multiAdapter = MultiAdapter(wrapperAdapter, 15)
            val holder = this.component.holder()
            val profileHelper = this.componentImpl.profileHelper()
            // CacheSource, EntryUpdater and ResultAdapter with tag 3 form a chain over
            // profileHelper. Ids 13 and 31 build the same chain inline, each time as new objects.
            val cacheSource = CacheSource(profileHelper)
            val entryUpdater = EntryUpdater(cacheSource)
            val resultAdapter = ResultAdapter(entryUpdater, 3)
            val delayedSource = this.componentImpl.delayedSource()
            val productSearch = ServiceModule.buildProductSearch(this.componentImpl)
            val shoppingListSync = this.componentImpl.shoppingListSync()
            // ItemMapper and TextHelper take no arguments, so each get() call hands the view model
            // fresh instances unrelated to any module.
            val itemMapper = ItemMapper()
            val textHelper = TextHelper()
            val resultAdapter2 = this.component.resultAdapter()
            val measurementFactory = this.component.measurementFactory()
            val channelSettings = this.componentImpl.channelSettings()
            val couponMapper = CouponMapper(20)
            RewardsViewModel(wrapper, appContainer, offerRepository, userRepository, visitorDataHelper, appContainer2, gateway, remoteService, sharedService, preferenceStore, listResolver, remoteItemSource, multiAdapter, holder, resultAdapter, delayedSource, productSearch, shoppingListSync, itemMapper, textHelper, resultAdapter2, measurementFactory, channelSettings, couponMapper)
        }
        // PaybackState depends only on the component holder; it is the smallest graph here apart
        // from ids 24, 26, 33 and 37.
        3 -> {
            val holder = this.component.holder()
            val paybackState = PaybackState(holder)
            paybackState
        }
        // ApiClient is constructed here with tag 25 from appModule's profileHelper and
        // resultAdapter, rather than taken from a module's apiClient() accessor. Id 8 builds the
        // same client with the same MultiAdapter(…, 15).
        4 -> {
            val appModule = this.componentImpl.appModule
            val profileHelper = appModule.profileHelper()
            val resultAdapter = appModule.resultAdapter()
            val apiClient = ApiClient(25, profileHelper, resultAdapter)
            val wrapperAdapter = this.componentImpl.appModule.wrapperAdapter()
            val multiAdapter = MultiAdapter(wrapperAdapter, 15)
            // The cache comes from component, not from appModule, unlike the two ApiClient inputs
            // above.
            val cache = this.component.cache()
            val checkoutViewModel = CheckoutViewModel(apiClient, multiAdapter, cache)
            checkoutViewModel
        }
        // savedStateHandle is read as a property of componentImpl each time this branch runs, so
        // the view model receives whatever handle componentImpl holds at that moment.
        5 -> {
            val holder = this.component.holder()
            val savedStateHandle = this.componentImpl.savedStateHandle
            val paybackViewModel = PaybackViewModel(holder, savedStateHandle)
            paybackViewModel
        }
        // EntitlementsState pairs the component holder with the component resultAdapter and
        // nothing else.
        6 -> {
            val holder = this.component.holder()
            val resultAdapter = this.component.resultAdapter()
            val entitlementsState = EntitlementsState(holder, resultAdapter)
            entitlementsState
        }
        // SessionCallbackViewModel is built from the component result adapter and the channel
        // settings.
        7 -> {
            // Reads the shared instance; the value itself is not used.
            val sharedInstance = SessionCallbackViewModel.shared
            val resultAdapter = this.component.resultAdapter()
            val channelSettings = this.componentImpl.channelSettings()
            val sessionCallbackViewModel = SessionCallbackViewModel(resultAdapter, channelSettings)
            sessionCallbackViewModel
        }
        // The client and MultiAdapter are built exactly as in id 4. This branch adds the component
        // resultAdapter and channel settings, and the cache sits in fourth position rather than
        // third.
        8 -> {
            val appModule = this.componentImpl.appModule
            val profileHelper = appModule.profileHelper()
            val resultAdapter = appModule.resultAdapter()
            val apiClient = ApiClient(25, profileHelper, resultAdapter)
            val wrapperAdapter = this.componentImpl.appModule.wrapperAdapter()
            val multiAdapter = MultiAdapter(wrapperAdapter, 15)
            val resultAdapter2 = this.component.resultAdapter()
            val cache = this.component.cache()
            val channelSettings = this.componentImpl.channelSettings()
            val paybackEntryViewModel = PaybackEntryViewModel(apiClient, multiAdapter, resultAdapter2, cache, channelSettings)
            paybackEntryViewModel
        }
        // PrizeViewModel gets a Registry built over channelSettings. Ids 27 and 28 construct an
        // identical Registry of their own, so no Registry instance is shared between these view
        // models through this provider.
        9 -> {
            val savedStateHandle = this.componentImpl.savedStateHandle
            val appContainer = this.component.appContainer()
            val offerRepository = AppModule.createOfferRepository(this.component)
            val channelSettings = this.componentImpl.channelSettings()
            val registry = Registry(channelSettings)
            val userRepository = this.componentImpl.userRepository()
            val prizeViewModel = PrizeViewModel(savedStateHandle, appContainer, offerRepository, registry, userRepository)
            prizeViewModel
        }
        // Only two inputs, the saved state handle and the component repository, go into
        // RaffleDetailViewModel.
        10 -> {
            val savedStateHandle = this.componentImpl.savedStateHandle
            val repository = this.component.repository()
            val raffleDetailViewModel = RaffleDetailViewModel(savedStateHandle, repository)
            raffleDetailViewModel
        }
        // SheetViewModel uses three separate userSession lookups. The one from component goes in
        // directly. The second, from appModule, goes into PairedSource(3, …) with a Wrapper over
        // settings using tag 26. The third goes into DelayedSource(1, …) with a PreferenceStore
        // over a second settings lookup. Id 28 repeats this block word for word.
        11 -> {
            val userSession = this.component.userSession()
            val userSession2 = this.componentImpl.appModule.userSession()
            val settings = this.componentImpl.settings()
            val wrapper = Wrapper(settings, 26)
            val pairedSource = PairedSource(3, userSession2, wrapper)
            val userSession3 = this.componentImpl.appModule.userSession()
            val settings2 = this.componentImpl.settings()
            val preferenceStore = PreferenceStore(settings2)
            val delayedSource = DelayedSource(1, userSession3, preferenceStore)
            val channelSettings = this.componentImpl.channelSettings()
            val sheetViewModel = SheetViewModel(userSession, pairedSource, delayedSource, channelSettings)
            sheetViewModel
        }
        // StateViewModel combines the saved state handle, the brochure repository from
        // ServiceModule.buildBrochureRepository, and channel settings.
        12 -> {
            val savedStateHandle = this.componentImpl.savedStateHandle
            val brochureRepository = ServiceModule.buildBrochureRepository(this.componentImpl)
            val channelSettings = this.componentImpl.channelSettings()
            val stateViewModel = StateViewModel(savedStateHandle, brochureRepository, channelSettings)
            stateViewModel
        }
        // ProductDetailViewModel takes 16 positional arguments. It gets a TaggedDelegate over the
        // appModule apiClient and a separate component apiClient2. It also gets a third client,
        // apiClient3, built with tag 21 from one userSession plus a Wrapper with tag 14 over
        // another lookup. Id 31 builds that third client the same way.
        13 -> {
            val savedStateHandle = this.componentImpl.savedStateHandle
            val appContainer = this.componentImpl.appContainer()
            val appModule = this.componentImpl.appModule
            val apiClient = appModule.apiClient()
            val taggedDelegate = TaggedDelegate(apiClient, 23)
            val preferenceStore = this.component.preferenceStore()
            val brochureRepository = ServiceModule.buildBrochureRepository(this.componentImpl)
            val apiClient2 = this.component.apiClient()
            // CouponMapper gets 0 here, as in ids 31 and 44, whereas ids 0, 2 and 14 pass 20; the
            // value differs per branch and is not shared.
            val couponMapper = CouponMapper(0)
            val productSearch = ServiceModule.buildProductSearch(this.componentImpl)
            val shoppingListSync = this.componentImpl.shoppingListSync()
            val listResolver = this.componentImpl.listResolver()
            val profileHelper = this.componentImpl.profileHelper()
            val cacheSource = CacheSource(profileHelper)
            val entryUpdater = EntryUpdater(cacheSource)
            val resultAdapter = ResultAdapter(entryUpdater, 3)
            val delayedSource = this.componentImpl.delayedSource()
            val remoteItemSource = this.componentImpl.remoteItemSource()
            val userSession = appModule.userSession()
            val userSession2 = appModule.userSession()
            val wrapper = Wrapper(userSession2, 14)
            val apiClient3 = ApiClient(21, userSession, wrapper)
            // The application-state provider's result is cast at runtime, so a different provided
            // type fails here with ClassCastException.
            val applicationState = this.component.applicationStateProvider.get() as ApplicationState
            val channelSettings = this.componentImpl.channelSettings()
            val userSettings = this.componentImpl.userSettings()
            val preferenceStore2 = PreferenceStore(userSettings)
            val dataStore = appModule.dataStore()
            val navigator = this.componentImpl.navigator()
            val modeSelector = ModeSelector(4)
            // The Coordinator is assembled last from channel settings, a PreferenceStore over
            // userSettings, the data store, the navigator and ModeSelector(4), and becomes the
            // final constructor argument.
            val coordinator = Coordinator(channelSettings, preferenceStore2, dataStore, navigator, modeSelector)
            val productDetailViewModel = ProductDetailViewModel(savedStateHandle, appContainer, taggedDelegate, preferenceStore, brochureRepository, apiClient2, couponMapper, productSearch, shoppingListSync, listResolver, resultAdapter, delayedSource, remoteItemSource, apiClient3, applicationState, coordinator)
            productDetailViewModel
        }
        // LoyaltyViewModel takes 13 arguments. AppModule.createOfferRepository is called twice:
        // with component for the direct argument, and with appModule for the input to h1_2. Its
        // Composite repeats the recipe from id 0, built independently.
        14 -> {
            val offerRepository = AppModule.createOfferRepository(this.component)
            val userRepository = this.componentImpl.userRepository()
            val loyaltyRepository = this.component.loyaltyRepository()
            val itemRepository = this.component.itemRepository()
            val userSettings = this.componentImpl.userSettings()
            val appModule = this.componentImpl.appModule
            val offerRepository2 = AppModule.createOfferRepository(appModule)
            val visitorDataHelper = VisitorDataHelper(13)
            val wrapper = Wrapper(visitorDataHelper, 29)
            val settingsHelper = h1_2(userSettings, offerRepository2, wrapper, 17)
            val resultAdapter = this.componentImpl.resultAdapter()
            val bindingHelper = appModule.bindingHelper()
            // This NavDeepLinkSpec uses the three-argument form with 29, the componentImpl
            // resultAdapter and the appModule binding helper; id 17 builds the same one, while ids
            // 1 and 29 use other constructors.
            val navDeepLinkSpec = NavDeepLinkSpec(29, resultAdapter, bindingHelper)
            val preferenceStore = this.component.preferenceStore()
            val linksHandler = appModule.dynamicLinksHandler()
            // The dynamic-links handler from appModule is wrapped in a ResultAdapter with tag 7,
            // and that adapter plus the measurement factory form a ProfileHelper built here
            // instead of taken from a module.
            val linksAdapter = ResultAdapter(linksHandler, 7)
            val measurementFactory = appModule.measurementFactory()
            val profileHelper = ProfileHelper(linksAdapter, measurementFactory)
            val raffleState = ServiceModule.buildRaffleState(this.componentImpl)
            val counter = Counter(28)
            val dataStore = appModule.dataStore()
            val wrapper2 = Wrapper(dataStore, 5)
            val holder = appModule.holder()
            val preferenceStore2 = appModule.preferenceStore()
            val measurementFactory2 = appModule.measurementFactory()
            val couponMapper = CouponMapper(20)
            val composite = Composite(wrapper2, holder, preferenceStore2, measurementFactory2, couponMapper)
            val channelSettings = this.componentImpl.channelSettings()
            val authSessionManager = this.componentImpl.authSessionManager()
            val loyaltyViewModel = LoyaltyViewModel(offerRepository, userRepository, loyaltyRepository, itemRepository, settingsHelper, navDeepLinkSpec, preferenceStore, profileHelper, raffleState, counter, composite, channelSettings, authSessionManager)
            loyaltyViewModel
        }
        // CouponViewModel draws on five separate itemResultAdapter/bindingHelper lookups. Each
        // pair feeds one new object: two Holders with tag 28, one ItemRepository inside a Wrapper
        // with tag 21, and two ItemRepositories each inside its own ResultHandler. These are
        // distinct objects, even when the module returns the same adapter each time.
        15 -> {
            val appModule = this.componentImpl.appModule
            val itemResultAdapter = appModule.itemResultAdapter()
            val bindingHelper = appModule.bindingHelper()
            val holder = Holder(28, itemResultAdapter, bindingHelper)
            val itemResultAdapter2 = appModule.itemResultAdapter()
            val bindingHelper2 = appModule.bindingHelper()
            val itemRepository = ItemRepository(itemResultAdapter2, bindingHelper2)
            val wrapper = Wrapper(itemRepository, 21)
            val itemResultAdapter3 = appModule.itemResultAdapter()
            val bindingHelper3 = appModule.bindingHelper()
            val itemRepository2 = ItemRepository(itemResultAdapter3, bindingHelper3)
            val resultHandler = ResultHandler(itemRepository2)
            val itemResultAdapter4 = appModule.itemResultAdapter()
            val bindingHelper4 = appModule.bindingHelper()
            val itemRepository3 = ItemRepository(itemResultAdapter4, bindingHelper4)
            val resultHandler2 = ResultHandler(itemRepository3)
            val channelSettings = this.componentImpl.channelSettings()
            // Channel settings are read twice: the first value goes to the view model, the second
            // into ApiClient(7, …) together with the second Holder.
            val channelSettings2 = this.componentImpl.channelSettings()
            val itemResultAdapter5 = appModule.itemResultAdapter()
            val bindingHelper5 = appModule.bindingHelper()
            val holder2 = Holder(28, itemResultAdapter5, bindingHelper5)
            val apiClient = ApiClient(7, channelSettings2, holder2)
            val savedStateHandle = this.componentImpl.savedStateHandle
            val couponViewModel = CouponViewModel(holder, savedStateHandle, wrapper, resultHandler, resultHandler2, channelSettings, apiClient)
            couponViewModel
        }
        // CouponListViewModel draws on four resultAdapter/bindingHelper lookups. They yield two
        // PairedSource(1, …) and two AppContainer(0, …). The first AppContainer feeds a
        // PreferenceStore and the second a Wrapper with tag 23. The second PairedSource ends up
        // inside Holder(7, …) with the second channel-settings read.
        16 -> {
            val resultAdapter = this.componentImpl.resultAdapter()
            val appModule = this.componentImpl.appModule
            val bindingHelper = appModule.bindingHelper()
            val pairedSource = PairedSource(1, resultAdapter, bindingHelper)
            val resultAdapter2 = this.componentImpl.resultAdapter()
            val bindingHelper2 = appModule.bindingHelper()
            val appContainer = AppContainer(0, resultAdapter2, bindingHelper2)
            val preferenceStore = PreferenceStore(appContainer)
            val resultAdapter3 = this.componentImpl.resultAdapter()
            val bindingHelper3 = appModule.bindingHelper()
            val appContainer2 = AppContainer(0, resultAdapter3, bindingHelper3)
            val wrapper = Wrapper(appContainer2, 23)
            val channelSettings = this.componentImpl.channelSettings()
            val channelSettings2 = this.componentImpl.channelSettings()
            val resultAdapter4 = this.componentImpl.resultAdapter()
            val bindingHelper4 = appModule.bindingHelper()
            val pairedSource2 = PairedSource(1, resultAdapter4, bindingHelper4)
            val holder = Holder(7, channelSettings2, pairedSource2)
            val savedStateHandle = this.componentImpl.savedStateHandle
            val couponListViewModel = CouponListViewModel(pairedSource, preferenceStore, wrapper, savedStateHandle, channelSettings, holder)
            couponListViewModel
        }
        // HomeViewModel takes 15 arguments. It reuses the NavDeepLinkSpec recipe from id 14, the
        // ItemRepository/ResultHandler pairs from id 15 and the AppContainer-based store and
        // wrapper from id 16, each rebuilt here. The component itemRepository and
        // itemResultAdapter are passed as well.
        17 -> {
            val itemRepository = this.component.itemRepository()
            val resultAdapter = this.componentImpl.resultAdapter()
            val appModule = this.componentImpl.appModule
            val bindingHelper = appModule.bindingHelper()
            val navDeepLinkSpec = NavDeepLinkSpec(29, resultAdapter, bindingHelper)
            val itemResultAdapter = appModule.itemResultAdapter()
            val bindingHelper2 = appModule.bindingHelper()
            val itemRepository2 = ItemRepository(itemResultAdapter, bindingHelper2)
            val wrapper = Wrapper(itemRepository2, 21)
            val itemResultAdapter2 = appModule.itemResultAdapter()
            val bindingHelper3 = appModule.bindingHelper()
            val itemRepository3 = ItemRepository(itemResultAdapter2, bindingHelper3)
            val resultHandler = ResultHandler(itemRepository3)
            val resultAdapter2 = this.componentImpl.resultAdapter()
            val bindingHelper4 = appModule.bindingHelper()
            val appContainer = AppContainer(0, resultAdapter2, bindingHelper4)
            val preferenceStore = PreferenceStore(appContainer)
            val resultAdapter3 = this.componentImpl.resultAdapter()
            val bindingHelper5 = appModule.bindingHelper()
            val appContainer2 = AppContainer(0, resultAdapter3, bindingHelper5)
            val wrapper2 = Wrapper(appContainer2, 23)
            val itemResultAdapter3 = appModule.itemResultAdapter()
            val bindingHelper6 = appModule.bindingHelper()
            val itemRepository4 = ItemRepository(itemResultAdapter3, bindingHelper6)
            val resultHandler2 = ResultHandler(itemRepository4)
            val itemResultAdapter4 = this.component.itemResultAdapter()
            // Three separate Signal objects are created, one per parameter, so none is shared with
            // another parameter, another branch or an earlier get() call.
            val signal = Signal()
            val signal2 = Signal()
            val signal3 = Signal()
            val authSessionManager = this.componentImpl.authSessionManager()
            val measurementFactory = this.component.measurementFactory()
            val raffleState = ServiceModule.buildRaffleState(this.componentImpl)
            val channelSettings = this.componentImpl.channelSettings()
            val homeViewModel = HomeViewModel(itemRepository, navDeepLinkSpec, wrapper, resultHandler, preferenceStore, wrapper2, resultHandler2, itemResultAdapter4, signal, signal2, signal3, authSessionManager, measurementFactory, raffleState, channelSettings)
            homeViewModel
        }
        // SignInViewModel takes twelve arguments. Two application contexts are read and checked:
        // the one from component is passed directly, and the one from appModule feeds
        // InstanceFactory.create. Two FirebaseService providers and the AuthStateStore provider
        // are cast at runtime.
        18 -> {
            val appContainer = this.componentImpl.appContainer()
            val context = this.component.applicationContextModule.applicationContext
            ProvisionChecks.checkProvided(context)
            val authService = this.component.authServiceProvider.get() as FirebaseService
            val sharedService = this.component.sharedServiceProvider.get() as FirebaseService
            val preferenceStore = this.component.preferenceStore()
            val auth = this.component.firebaseAuth()
            val textHelper = TextHelper()
            val appModule = this.componentImpl.appModule
            val wrapperAdapter = appModule.wrapperAdapter()
            val resultHolder = ResultHolder(wrapperAdapter)
            val clock = Clock()
            // The Holder with tag 12 combines a ResultHolder over the appModule wrapper adapter
            // with a Clock constructed on the spot.
            val holder = Holder(12, resultHolder, clock)
            val context2 = appModule.applicationContextModule.applicationContext
            ProvisionChecks.checkProvided(context2)
            val instance = InstanceFactory.create(context2)
            val authClient = ServiceModule.buildAuthClient(this.componentImpl)
            val authStateStore = this.component.authStateStoreProvider.get() as AuthStateStore
            val channelSettings = this.componentImpl.channelSettings()
            val signInViewModel = SignInViewModel(appContainer, context, authService, sharedService, preferenceStore, auth, textHelper, holder, instance, authClient, authStateStore, channelSettings)
            signInViewModel
        }
        // MarketsViewModel gets a ConfigStore that is created empty and then filled through
        // property assignment. All three properties are set before the store reaches the view
        // model, so the view model never sees the unset state via this path. Moving the
        // construction above these assignments would change that.
        19 -> {
            val savedStateHandle = this.componentImpl.savedStateHandle
            val sessionSource = ServiceModule.buildSessionSource(this.componentImpl)
            val offerRepository = AppModule.createOfferRepository(this.component)
            val context = this.componentImpl.appModule.applicationContextModule.applicationContext
            ProvisionChecks.checkProvided(context)
            val configStore = ConfigStore()
            configStore.context = context
            // Primary and secondary hold LazyFactory.create results over RouteProvider(7) and
            // RouteProvider(8) respectively; swapping the two numbers would swap what each
            // property holds.
            configStore.primary = LazyFactory.create(RouteProvider(7))
            configStore.secondary = LazyFactory.create(RouteProvider(8))
            val formatter = Formatter(9)
            val stateBridge = StateBridge(22)
            val channelSettings = this.componentImpl.channelSettings()
            val marketsViewModel = MarketsViewModel(savedStateHandle, sessionSource, offerRepository, configStore, formatter, stateBridge, channelSettings)
            marketsViewModel
        }
        // ListDetailViewModel gets a DynamicLinksHandler created with no arguments and then given
        // a context and a StateBridge(22) by assignment. Both are set before the handler is passed
        // on. Formatter gets 10 here, against 9 in ids 19 and 27.
        20 -> {
            val savedStateHandle = this.componentImpl.savedStateHandle
            val context = this.component.applicationContextModule.applicationContext
            ProvisionChecks.checkProvided(context)
            val sessionSource = ServiceModule.buildSessionSource(this.componentImpl)
            val offerRepository = AppModule.createOfferRepository(this.component)
            val formatter = Formatter(10)
            val postalCodeGeocoder = PostalCodeGeocoder()
            val context2 = this.componentImpl.appModule.applicationContextModule.applicationContext
            ProvisionChecks.checkProvided(context2)
            val stateBridge = StateBridge(22)
            val linksHandler = DynamicLinksHandler()
            linksHandler.context = context2
            linksHandler.bridge = stateBridge
            val channelSettings = this.componentImpl.channelSettings()
            val listDetailViewModel = ListDetailViewModel(savedStateHandle, context, sessionSource, offerRepository, formatter, postalCodeGeocoder, linksHandler, channelSettings)
            listDetailViewModel
        }
        // PostalSearchViewModel combines the checked component context, the session source, a new
        // PostalCodeGeocoder and channel settings.
        21 -> {
            val context = this.component.applicationContextModule.applicationContext
            ProvisionChecks.checkProvided(context)
            val sessionSource = ServiceModule.buildSessionSource(this.componentImpl)
            val postalCodeGeocoder = PostalCodeGeocoder()
            val channelSettings = this.componentImpl.channelSettings()
            val postalSearchViewModel = PostalSearchViewModel(context, sessionSource, postalCodeGeocoder, channelSettings)
            postalSearchViewModel
        }
        // AccountViewModel gets a Composite of the checked appModule context, firebase auth, the
        // appModule profileHelper, an EntitlementRepository and a TaggedDelegate with tag 15. The
        // EntitlementRepository mixes a ProfileHelper over the cast AuthStateRepository with a
        // second profileHelper lookup. Id 28 rebuilds this Composite separately.
        22 -> {
            val authSessionManager = this.componentImpl.authSessionManager()
            val navDeepLinkSpec = this.component.navDeepLinkSpec()
            val appModule = this.componentImpl.appModule
            val context = appModule.applicationContextModule.applicationContext
            ProvisionChecks.checkProvided(context)
            val auth = appModule.firebaseAuth()
            val profileHelper = appModule.profileHelper()
            val authStateRepository = appModule.authStateRepositoryProvider.get() as AuthStateRepository
            val profileHelper2 = ProfileHelper(authStateRepository)
            val profileHelper3 = appModule.profileHelper()
            val bindingHelper = appModule.bindingHelper()
            val syncHolder = appModule.syncHolder()
            val entitlementRepository = EntitlementRepository(profileHelper2, profileHelper3, bindingHelper, syncHolder)
            // navDeepLinkSpec from component goes to the view model directly, while this separate
            // appModule lookup is only reachable through the TaggedDelegate.
            val navDeepLinkSpec2 = appModule.navDeepLinkSpec()
            val taggedDelegate = TaggedDelegate(navDeepLinkSpec2, 15)
            val composite = Composite(context, auth, profileHelper, entitlementRepository, taggedDelegate)
            val actionUtils = ActionUtils(2)
            val clock = Clock()
            val accountViewModel = AccountViewModel(authSessionManager, navDeepLinkSpec, composite, actionUtils, clock)
            accountViewModel
        }
        // SettingsViewModel uses the component binding helper, the coupon store from
        // ServiceModule.buildCouponStore, the session manager, a new Clock and channel settings.
        23 -> {
            val bindingHelper = this.component.bindingHelper()
            val couponStore = ServiceModule.buildCouponStore(this.componentImpl)
            val authSessionManager = this.componentImpl.authSessionManager()
            val clock = Clock()
            val channelSettings = this.componentImpl.channelSettings()
            val settingsViewModel = SettingsViewModel(bindingHelper, couponStore, authSessionManager, clock, channelSettings)
            settingsViewModel
        }
        // LoyaltyState takes no arguments, so every get() for this id returns a new, independent
        // instance.
        24 -> {
            val loyaltyState = LoyaltyState()
            loyaltyState
        }
        // LegalLinksViewModel gets a MultiAdapter with tag 15, a new Clock and a TaggedDelegate
        // built over channel settings with tag 11.
        25 -> {
            val wrapperAdapter = this.componentImpl.appModule.wrapperAdapter()
            val multiAdapter = MultiAdapter(wrapperAdapter, 15)
            val clock = Clock()
            val channelSettings = this.componentImpl.channelSettings()
            val taggedDelegate = TaggedDelegate(channelSettings, 11)
            val legalLinksViewModel = LegalLinksViewModel(multiAdapter, clock, taggedDelegate)
            legalLinksViewModel
        }
        // CameraRoute also takes no arguments and is rebuilt on each get() call.
        26 -> {
            val cameraRoute = CameraRoute()
            cameraRoute
        }
        // NotificationViewModel combines an offer repository from component, the component
        // preferences, a new Clock, StateBridge(22), a Registry over channel settings and
        // Formatter(9).
        27 -> {
            val offerRepository = AppModule.createOfferRepository(this.component)
            val preferenceStore = this.component.preferenceStore()
            val clock = Clock()
            val stateBridge = StateBridge(22)
            val channelSettings = this.componentImpl.channelSettings()
            val registry = Registry(channelSettings)
            val formatter = Formatter(9)
            val notificationViewModel = NotificationViewModel(offerRepository, preferenceStore, clock, stateBridge, registry, formatter)
            notificationViewModel
        }
        // ConsentViewModel joins the three session sources from id 11 with the Composite from id
        // 22, plus a Registry, the auth client and the cast AuthStateStore. Channel settings reach
        // it only through the Registry, not as a separate argument.
        28 -> {
            val userSession = this.component.userSession()
            val userSession2 = this.componentImpl.appModule.userSession()
            val settings = this.componentImpl.settings()
            val wrapper = Wrapper(settings, 26)
            val pairedSource = PairedSource(3, userSession2, wrapper)
            val appModule = this.componentImpl.appModule
            val userSession3 = appModule.userSession()
            val settings2 = this.componentImpl.settings()
            val preferenceStore = PreferenceStore(settings2)
            val delayedSource = DelayedSource(1, userSession3, preferenceStore)
            val context = appModule.applicationContextModule.applicationContext
            ProvisionChecks.checkProvided(context)
            val auth = appModule.firebaseAuth()
            val profileHelper = appModule.profileHelper()
            val authStateRepository = appModule.authStateRepositoryProvider.get() as AuthStateRepository
            val profileHelper2 = ProfileHelper(authStateRepository)
            val profileHelper3 = appModule.profileHelper()
            val bindingHelper = appModule.bindingHelper()
            val syncHolder = appModule.syncHolder()
            val entitlementRepository = EntitlementRepository(profileHelper2, profileHelper3, bindingHelper, syncHolder)
            val navDeepLinkSpec = appModule.navDeepLinkSpec()
            val taggedDelegate = TaggedDelegate(navDeepLinkSpec, 15)
            val composite = Composite(context, auth, profileHelper, entitlementRepository, taggedDelegate)
            val channelSettings = this.componentImpl.channelSettings()
            val registry = Registry(channelSettings)
            val authClient = ServiceModule.buildAuthClient(this.componentImpl)
            val authStateStore = this.component.authStateStoreProvider.get() as AuthStateStore
            val consentViewModel = ConsentViewModel(userSession, pairedSource, delayedSource, composite, registry, authClient, authStateStore)
            consentViewModel
        }
        // ViewModelHolder gets the componentImpl navigator, a NavDeepLinkSpec built from 18,
        // channel settings and ModeSelector(4), and the component preferences.
        29 -> {
            val navigator = this.componentImpl.navigator()
            val channelSettings = this.componentImpl.channelSettings()
            val modeSelector = ModeSelector(4)
            val navDeepLinkSpec = NavDeepLinkSpec(18, channelSettings, modeSelector)
            val preferenceStore = this.component.preferenceStore()
            val viewModelHolder = ViewModelHolder(navigator, navDeepLinkSpec, preferenceStore)
            viewModelHolder
        }
        // ResultViewModel pairs the basket-state value with a Composite, in the same shape as id
        // 1. This time the Composite holds the saved state handle, a PreferenceStore, a
        // DateLabelHolder with flag 1 and an ApiClient with tag 16. Id 38 builds its
        // DateLabelHolder with 0 instead.
        30 -> {
            val scheduler = ServiceModule.buildBasketState(this.componentImpl)
            val userSettings = this.componentImpl.userSettings()
            val preferenceStore = PreferenceStore(userSettings)
            val appModule = this.componentImpl.appModule
            val context = appModule.applicationContextModule.applicationContext
            ProvisionChecks.checkProvided(context)
            // Reads the shared formatter instance; the value itself is not used.
            val sharedFormatter = DateLabelFormatter.shared
            val context2 = appModule.applicationContextModule.applicationContext
            ProvisionChecks.checkProvided(context2)
            val dateLabelFormatter = DateLabelFormatter(context2)
            val dateLabelHolder = DateLabelHolder(context, dateLabelFormatter, 1)
            val channelSettings = this.componentImpl.channelSettings()
            // userSettings is read twice into two PreferenceStores: the first goes into the
            // Composite, this second one into the EntitlementRepository that backs the ApiClient.
            val userSettings2 = this.componentImpl.userSettings()
            val preferenceStore2 = PreferenceStore(userSettings2)
            val navigator = this.componentImpl.navigator()
            val modeSelector = ModeSelector(4)
            val entitlementRepository = EntitlementRepository(preferenceStore2, navigator, modeSelector)
            val apiClient = ApiClient(16, channelSettings, entitlementRepository)
            val savedStateHandle = this.componentImpl.savedStateHandle
            val composite = Composite(savedStateHandle, preferenceStore, dateLabelHolder, apiClient)
            val resultViewModel = ResultViewModel(scheduler, composite)
            resultViewModel
        }
        // DashboardViewModel takes 30 positional arguments, the largest graph here. Three
        // navigators are involved: componentImpl.navigator() is the first argument, navigator2 is
        // built over a StateBridge with tag 17, and a third lookup goes into h1_2. Three
        // createOfferRepository calls alternate between appModule and component.
        31 -> {
            val navigator = this.componentImpl.navigator()
            val taggedDelegate = this.componentImpl.taggedDelegate()
            val appModule = this.componentImpl.appModule
            val offerRepository = AppModule.createOfferRepository(appModule)
            val gateway = this.componentImpl.gateway()
            val holder = appModule.holder()
            val contentRepository = ContentRepository(taggedDelegate, offerRepository, gateway, holder)
            val appContainer = this.componentImpl.appContainer()
            val offerRepository2 = AppModule.createOfferRepository(this.component)
            val brochureRepository = ServiceModule.buildBrochureRepository(this.componentImpl)
            val screenModelFactory = this.componentImpl.screenModelFactory()
            val screenModelFactory2 = this.componentImpl.secondaryScreenModelFactory()
            val firestore = appModule.firestore()
            // This time converter comes from AppModule.createTimeConverter and only reaches
            // InvitationMapper; the TimeConverter passed to the view model is built further down
            // with a fixed zone.
            val timeConverter = AppModule.createTimeConverter()
            val invitationMapper = InvitationMapper(timeConverter)
            val linksHandler = DynamicLinksHandler(firestore, invitationMapper)
            val stateBridge = StateBridge(linksHandler, 17)
            val offerRepository3 = AppModule.createOfferRepository(appModule)
            val navigator2 = Navigator(stateBridge, offerRepository3)
            val preferenceStore = this.component.preferenceStore()
            val remoteService = this.component.remoteServiceProvider.get() as FirebaseService
            val sharedService = this.component.sharedServiceProvider.get() as FirebaseService
            val executorSource = ServiceModule.buildExecutorSource(this.componentImpl)
            val userSession = appModule.userSession()
            val userSession2 = appModule.userSession()
            val wrapper = Wrapper(userSession2, 14)
            // Built like apiClient3 in id 13: tag 21, one userSession lookup, plus a Wrapper with
            // tag 14 over another.
            val apiClient = ApiClient(21, userSession, wrapper)
            val userSession3 = this.component.userSession()
            val userSettings = this.componentImpl.userSettings()
            val preferenceStore2 = PreferenceStore(userSettings)
            val userSession4 = this.component.userSession()
            val sessionWrapper = SessionWrapper(userSession4)
            val remoteItemSource = this.componentImpl.remoteItemSource()
            val listResolver = this.componentImpl.listResolver()
            val profileHelper = this.componentImpl.profileHelper()
            val cacheSource = CacheSource(profileHelper)
            val entryUpdater = EntryUpdater(cacheSource)
            val resultAdapter = ResultAdapter(entryUpdater, 3)
            val delayedSource = this.componentImpl.delayedSource()
            val profileHelper2 = this.componentImpl.profileHelper()
            val remoteItemSource2 = RemoteItemSource(profileHelper2)
            val shoppingListSync = this.componentImpl.shoppingListSync()
            val screenProfileHelper = this.componentImpl.screenProfileHelper()
            val screenModelFactory3 = ScreenModelFactory(screenProfileHelper, 9)
            val couponMapper = CouponMapper(0)
            val taggedDelegate2 = this.componentImpl.taggedDelegate()
            val context = appModule.applicationContextModule.applicationContext
            ProvisionChecks.checkProvided(context)
            // This ApiClient uses the single-context constructor, unlike the tagged forms
            // elsewhere, and relies on the context checked just above.
            val apiClient2 = ApiClient(context)
            val dashboardDefaults = DashboardDefaults()
            // ZoneId.of resolves a region id, so the zone follows that region's rules, including
            // daylight saving. For example, 12:00 UTC falls at 13:00 local time in January and
            // 14:00 in July. The device default zone plays no part in this value, and ZoneId.of
            // throws for an unknown region id.
            val zoneId = ZoneId.of("Europe/Berlin")
            val timeConverter2 = TimeConverter(zoneId)
            val channelSettings = this.componentImpl.channelSettings()
            val navigator3 = this.componentImpl.navigator()
            val modeSelector = ModeSelector(4)
            val settingsHelper = h1_2(channelSettings, navigator3, modeSelector, 8)
            val authSessionManager = this.componentImpl.authSessionManager()
            val dashboardViewModel = DashboardViewModel(navigator, contentRepository, appContainer, offerRepository2, brochureRepository, screenModelFactory, screenModelFactory2, navigator2, preferenceStore, remoteService, sharedService, executorSource, apiClient, userSession3, preferenceStore2, sessionWrapper, remoteItemSource, listResolver, resultAdapter, delayedSource, remoteItemSource2, shoppingListSync, screenModelFactory3, couponMapper, taggedDelegate2, apiClient2, dashboardDefaults, timeConverter2, settingsHelper, authSessionManager)
            dashboardViewModel
        }
        // LoadingViewModel receives the checked component context, the cast ApplicationState, the
        // component repository, a DelayedSource(4, …) over the user repository and
        // VisitorDataHelper(14), and an offer repository.
        32 -> {
            val context = this.component.applicationContextModule.applicationContext
            ProvisionChecks.checkProvided(context)
            val applicationState = this.component.applicationStateProvider.get() as ApplicationState
            val repository = this.component.repository()
            val userRepository = this.componentImpl.userRepository()
            val visitorDataHelper = VisitorDataHelper(14)
            val delayedSource = DelayedSource(4, userRepository, visitorDataHelper)
            val offerRepository = AppModule.createOfferRepository(this.component)
            val loadingViewModel = LoadingViewModel(context, applicationState, repository, delayedSource, offerRepository)
            loadingViewModel
        }
        // RaffleMenu depends only on channel settings.
        33 -> {
            val channelSettings = this.componentImpl.channelSettings()
            val raffleMenu = RaffleMenu(channelSettings)
            raffleMenu
        }
        // RaffleSignInViewModel gets two DelayedSources. The first is built from the checked
        // context and a TaggedDelegate with tag 15 over the appModule deep-link spec. The second
        // is built from PairedSource(7, …) and the batch config. Two providers are cast to
        // ListSharingConfig: listConfig from component and batchConfig from appModule.
        34 -> {
            val preferenceStore = this.component.preferenceStore()
            val context = this.componentImpl.appModule.applicationContextModule.applicationContext
            ProvisionChecks.checkProvided(context)
            val appModule = this.componentImpl.appModule
            val navDeepLinkSpec = appModule.navDeepLinkSpec()
            val taggedDelegate = TaggedDelegate(navDeepLinkSpec, 15)
            val delayedSource = DelayedSource(context, taggedDelegate)
            val authSessionManager = this.componentImpl.authSessionManager()
            val listConfig = this.component.listConfigProvider.get() as ListSharingConfig
            val repository = appModule.repository()
            val preferenceStore2 = appModule.preferenceStore()
            val bindingHelper = appModule.bindingHelper()
            val repository2 = appModule.repository()
            // h1_2 receives a preference store, binding helper and a second repository lookup with
            // 19; the first repository lookup goes beside it into PairedSource(7, …). Id 36 builds
            // the same pair.
            val repositoryHelper = h1_2(preferenceStore2, bindingHelper, repository2, 19)
            val pairedSource = PairedSource(7, repository, repositoryHelper)
            val batchConfig = appModule.batchConfigProvider.get() as ListSharingConfig
            val delayedSource2 = DelayedSource(pairedSource, batchConfig)
            val gateway = this.componentImpl.gateway()
            val channelSettings = this.componentImpl.channelSettings()
            val raffleSignInViewModel = RaffleSignInViewModel(preferenceStore, delayedSource, authSessionManager, listConfig, delayedSource2, gateway, channelSettings)
            raffleSignInViewModel
        }
        // CouponProgress combines the component repository, the coupon config cast to
        // ListSharingConfig, a dispatcher and channel settings.
        35 -> {
            val repository = this.component.repository()
            val couponConfig = this.component.couponConfigProvider.get() as ListSharingConfig
            // DispatchSource.current() is evaluated while get() runs, so the value captured is the
            // one current at construction, not when CouponProgress later uses it.
            val dispatcher = DispatchSource.current()
            val channelSettings = this.componentImpl.channelSettings()
            val couponProgress = CouponProgress(repository, couponConfig, dispatcher, channelSettings)
            couponProgress
        }
        // ListCardModel gets a Navigator built here from appModule preferences, binding helper,
        // repository and 20, plus the DelayedSource over PairedSource(7, …) recipe from id 34,
        // rebuilt independently.
        36 -> {
            val listConfig = this.component.listConfigProvider.get() as ListSharingConfig
            val gateway = this.componentImpl.gateway()
            val appModule = this.componentImpl.appModule
            val preferenceStore = appModule.preferenceStore()
            val bindingHelper = appModule.bindingHelper()
            val repository = appModule.repository()
            val navigator = Navigator(preferenceStore, bindingHelper, repository, 20)
            val repository2 = appModule.repository()
            val preferenceStore2 = appModule.preferenceStore()
            val bindingHelper2 = appModule.bindingHelper()
            val repository3 = appModule.repository()
            val repositoryHelper = h1_2(preferenceStore2, bindingHelper2, repository3, 19)
            val pairedSource = PairedSource(7, repository2, repositoryHelper)
            val batchConfig = appModule.batchConfigProvider.get() as ListSharingConfig
            val delayedSource = DelayedSource(pairedSource, batchConfig)
            val channelSettings = this.componentImpl.channelSettings()
            val listCardModel = ListCardModel(listConfig, gateway, navigator, delayedSource, channelSettings)
            listCardModel
        }
        // WelsaVelViewModel is built from channel settings alone.
        37 -> {
            val channelSettings = this.componentImpl.channelSettings()
            val welsaVelViewModel = WelsaVelViewModel(channelSettings)
            welsaVelViewModel
        }
        // WorkflowViewModel pairs the basket-state value with an ExecutorSource. listResolver and
        // remoteItemSource are looked up twice: the first pair goes into ExecutorSource directly,
        // the second into the six-argument Composite ending in 4.
        38 -> {
            val scheduler = ServiceModule.buildBasketState(this.componentImpl)
            val listResolver = this.componentImpl.listResolver()
            val remoteItemSource = this.componentImpl.remoteItemSource()
            val appModule = this.componentImpl.appModule
            val context = appModule.applicationContextModule.applicationContext
            ProvisionChecks.checkProvided(context)
            // Reads the shared formatter instance; the value itself is not used.
            val sharedFormatter = DateLabelFormatter.shared
            val context2 = appModule.applicationContextModule.applicationContext
            ProvisionChecks.checkProvided(context2)
            val dateLabelFormatter = DateLabelFormatter(context2)
            val dateLabelHolder = DateLabelHolder(context, dateLabelFormatter, 0)
            // Settings wraps the DateLabelHolder built with 0 and tag 10, and becomes the fourth
            // ExecutorSource argument.
            val settings = Settings(dateLabelHolder, 10)
            val channelSettings = this.componentImpl.channelSettings()
            val listResolver2 = this.componentImpl.listResolver()
            val remoteItemSource2 = this.componentImpl.remoteItemSource()
            val serviceContainer = this.componentImpl.serviceContainer()
            // Two serviceContainer lookups feed ResultAdapter(…, 2) and CallbackAdapter(…, 20)
            // respectively; id 44 uses the same CallbackAdapter recipe.
            val resultAdapter = ResultAdapter(serviceContainer, 2)
            val serviceContainer2 = this.componentImpl.serviceContainer()
            val callbackAdapter = CallbackAdapter(serviceContainer2, 20)
            val composite = Composite(channelSettings, listResolver2, remoteItemSource2, resultAdapter, callbackAdapter, 4)
            val savedStateHandle = this.componentImpl.savedStateHandle
            val executorSource = ExecutorSource(savedStateHandle, listResolver, remoteItemSource, settings, composite)
            val workflowViewModel = WorkflowViewModel(scheduler, executorSource)
            workflowViewModel
        }
        // ChatViewModel gets a ServiceContainer constructed here from
        // SettingsFactory.createClock(), a ModelHolder, the appModule deep-link spec and
        // AppModule.createScope. That container is a separate object from the
        // componentImpl.serviceContainer() accessor used by ids 38, 43 and 44. Id 42 builds the
        // same ServiceContainer again.
        39 -> {
            val listResolver = this.componentImpl.listResolver()
            val clock = SettingsFactory.createClock()
            val screenProfileHelper = this.componentImpl.screenProfileHelper()
            val modelHolder = ModelHolder(screenProfileHelper)
            val appModule = this.componentImpl.appModule
            val navDeepLinkSpec = appModule.navDeepLinkSpec()
            val scope = AppModule.createScope(appModule)
            val serviceContainer = ServiceContainer(clock, modelHolder, navDeepLinkSpec, scope)
            val settingsCacheHolder = ServiceModule.buildSettingsCacheHolder(this.componentImpl)
            val chatViewModel = ChatViewModel(listResolver, serviceContainer, settingsCacheHolder)
            chatViewModel
        }
        // ListsViewModel receives ScreenModelFactory instances built with tags 9 and 1,
        // interleaved positionally with the listResolver and the module's secondary factory, so
        // their order in the call matters.
        40 -> {
            val itemMapper = ItemMapper()
            val userSession = this.component.userSession()
            val sessionWrapper = SessionWrapper(userSession)
            val screenProfileHelper = this.componentImpl.screenProfileHelper()
            val screenModelFactory = ScreenModelFactory(screenProfileHelper, 9)
            val listResolver = this.componentImpl.listResolver()
            val screenModelFactory2 = this.componentImpl.secondaryScreenModelFactory()
            val screenProfileHelper2 = this.componentImpl.screenProfileHelper()
            val screenModelFactory3 = ScreenModelFactory(screenProfileHelper2, 1)
            val settingsCacheHolder = ServiceModule.buildSettingsCacheHolder(this.componentImpl)
            val listsViewModel = ListsViewModel(itemMapper, sessionWrapper, screenModelFactory, listResolver, screenModelFactory2, screenModelFactory3, settingsCacheHolder)
            listsViewModel
        }
        // ScreenViewModel takes 14 arguments. It builds ScreenModelFactory with tags 1, 9 and 6
        // alongside the module's primary and secondary factories. Channel settings come from
        // ServiceModule.buildChannelSettings instead of componentImpl.channelSettings(), as in ids
        // 43 and 44.
        41 -> {
            val itemMapper = ItemMapper()
            val userSession = this.component.userSession()
            val sessionWrapper = SessionWrapper(userSession)
            val profileHelper = this.component.profileHelper()
            val screenProfileHelper = this.componentImpl.screenProfileHelper()
            val screenModelFactory = ScreenModelFactory(screenProfileHelper, 1)
            val screenProfileHelper2 = this.componentImpl.screenProfileHelper()
            val screenModelFactory2 = ScreenModelFactory(screenProfileHelper2, 9)
            val listResolver = this.componentImpl.listResolver()
            val screenModelFactory3 = this.componentImpl.screenModelFactory()
            val profileHelper2 = this.componentImpl.profileHelper()
            val remoteItemSource = RemoteItemSource(profileHelper2)
            // A RemoteItemSource over the componentImpl profileHelper is wrapped in ResultAdapter
            // with tag 0, unlike ids 38 and 43, where the adapter wraps a service container with
            // tag 2.
            val resultAdapter = ResultAdapter(remoteItemSource, 0)
            val screenProfileHelper3 = this.componentImpl.screenProfileHelper()
            val modelHolder = ModelHolder(screenProfileHelper3)
            val screenProfileHelper4 = this.componentImpl.screenProfileHelper()
            val modelHolder2 = ModelHolder(screenProfileHelper4)
            val screenProfileHelper5 = this.componentImpl.screenProfileHelper()
            val screenModelFactory4 = ScreenModelFactory(screenProfileHelper5, 6)
            val screenModelFactory5 = this.componentImpl.secondaryScreenModelFactory()
            val settingsCacheHolder = ServiceModule.buildSettingsCacheHolder(this.componentImpl)
            val channelSettings = ServiceModule.buildChannelSettings(this.componentImpl)
            val screenViewModel = ScreenViewModel(itemMapper, sessionWrapper, profileHelper, screenModelFactory, screenModelFactory2, listResolver, screenModelFactory3, resultAdapter, modelHolder, modelHolder2, screenModelFactory4, screenModelFactory5, settingsCacheHolder, channelSettings)
            screenViewModel
        }
        // LoginViewModel takes two ModelHolders, ScreenModelFactory with tags 8 and 7, and a
        // ServiceContainer built as in id 39. The first ModelHolder is passed directly; the second
        // exists only inside the container.
        42 -> {
            val context = this.component.applicationContextModule.applicationContext
            ProvisionChecks.checkProvided(context)
            val profileHelper = this.component.profileHelper()
            val listResolver = this.componentImpl.listResolver()
            val screenProfileHelper = this.componentImpl.screenProfileHelper()
            val modelHolder = ModelHolder(screenProfileHelper)
            val screenProfileHelper2 = this.componentImpl.screenProfileHelper()
            val screenModelFactory = ScreenModelFactory(screenProfileHelper2, 8)
            val screenProfileHelper3 = this.componentImpl.screenProfileHelper()
            val screenModelFactory2 = ScreenModelFactory(screenProfileHelper3, 7)
            val clock = SettingsFactory.createClock()
            val screenProfileHelper4 = this.componentImpl.screenProfileHelper()
            val modelHolder2 = ModelHolder(screenProfileHelper4)
            val appModule = this.componentImpl.appModule
            val navDeepLinkSpec = appModule.navDeepLinkSpec()
            val scope = AppModule.createScope(appModule)
            val serviceContainer = ServiceContainer(clock, modelHolder2, navDeepLinkSpec, scope)
            val settingsCacheHolder = ServiceModule.buildSettingsCacheHolder(this.componentImpl)
            val loginViewModel = LoginViewModel(context, profileHelper, listResolver, modelHolder, screenModelFactory, screenModelFactory2, serviceContainer, settingsCacheHolder)
            loginViewModel
        }
        // ShoppingViewModel takes 16 arguments. It builds ScreenModelFactory with tags 4, 0 and 3
        // in that argument order, a ResultAdapter with tag 2 over the service container, and a
        // navigator from ServiceModule.buildNavigator.
        43 -> {
            val appContainer = this.componentImpl.appContainer()
            val apiClient = this.componentImpl.appModule.apiClient()
            val taggedDelegate = TaggedDelegate(apiClient, 23)
            val userSession = this.component.userSession()
            val apiClient2 = this.component.apiClient()
            val screenModelFactory = this.componentImpl.screenModelFactory()
            val listResolver = this.componentImpl.listResolver()
            val screenProfileHelper = this.componentImpl.screenProfileHelper()
            val screenModelFactory2 = ScreenModelFactory(screenProfileHelper, 4)
            val productSearch = ServiceModule.buildProductSearch(this.componentImpl)
            val serviceContainer = this.componentImpl.serviceContainer()
            val resultAdapter = ResultAdapter(serviceContainer, 2)
            val navigator = ServiceModule.buildNavigator(this.componentImpl)
            val shoppingListSync = this.componentImpl.shoppingListSync()
            val screenProfileHelper2 = this.componentImpl.screenProfileHelper()
            val screenModelFactory3 = ScreenModelFactory(screenProfileHelper2, 0)
            val screenProfileHelper3 = this.componentImpl.screenProfileHelper()
            val screenModelFactory4 = ScreenModelFactory(screenProfileHelper3, 3)
            val userSession2 = this.component.userSession()
            val sessionWrapper = SessionWrapper(userSession2)
            val channelSettings = ServiceModule.buildChannelSettings(this.componentImpl)
            val settingsCacheHolder = ServiceModule.buildSettingsCacheHolder(this.componentImpl)
            val shoppingViewModel = ShoppingViewModel(appContainer, taggedDelegate, userSession, apiClient2, screenModelFactory, listResolver, screenModelFactory2, productSearch, resultAdapter, navigator, shoppingListSync, screenModelFactory3, screenModelFactory4, sessionWrapper, channelSettings, settingsCacheHolder)
            shoppingViewModel
        }
        // ShoppingListViewModel takes 17 arguments. The service container is looked up three
        // times: once passed directly, once inside CallbackAdapter(…, 20), and once inside h1_2
        // with tag 24. Here the CacheSource-to-EntryUpdater chain stops at the EntryUpdater,
        // without the ResultAdapter used in ids 2, 13 and 31.
        44 -> {
            val executorSource = ServiceModule.buildExecutorSource(this.componentImpl)
            val appModule = this.componentImpl.appModule
            val userSession = appModule.userSession()
            val userSession2 = appModule.userSession()
            val sessionCache = SessionCache(userSession2)
            // The Holder with tag 23 combines one userSession lookup with a SessionCache over
            // another.
            val holder = Holder(23, userSession, sessionCache)
            val couponMapper = CouponMapper(0)
            val itemMapper = ItemMapper()
            val listResolver = this.componentImpl.listResolver()
            val profileHelper = this.componentImpl.profileHelper()
            val remoteItemSource = RemoteItemSource(profileHelper)
            val callbackAdapter = CallbackAdapter(remoteItemSource, 19)
            val remoteItemSource2 = this.componentImpl.remoteItemSource()
            val appContainer = this.componentImpl.appContainer()
            val serviceContainer = this.componentImpl.serviceContainer()
            val serviceContainer2 = this.componentImpl.serviceContainer()
            val callbackAdapter2 = CallbackAdapter(serviceContainer2, 20)
            val serviceContainer3 = this.componentImpl.serviceContainer()
            val visitorDataHelper = VisitorDataHelper(18)
            val couponMapper2 = CouponMapper(18)
            val serviceHelper = h1_2(serviceContainer3, visitorDataHelper, couponMapper2, 24)
            val firestore = appModule.firestore()
            val converter = Converter(29)
            val linksHandler = DynamicLinksHandler(firestore, converter)
            // This StateBridge with tag 27 wraps a DynamicLinksHandler over firestore and
            // Converter(29). Id 31 uses the same constructor shape with an InvitationMapper and
            // tag 17.
            val stateBridge = StateBridge(linksHandler, 27)
            val resultAdapter = ResultAdapter(stateBridge, 1)
            val productSearch = ServiceModule.buildProductSearch(this.componentImpl)
            val shoppingListSync = this.componentImpl.shoppingListSync()
            val navigator = ServiceModule.buildNavigator(this.componentImpl)
            val profileHelper2 = this.componentImpl.profileHelper()
            val cacheSource = CacheSource(profileHelper2)
            val entryUpdater = EntryUpdater(cacheSource)
            val channelSettings = ServiceModule.buildChannelSettings(this.componentImpl)
            val shoppingListViewModel = ShoppingListViewModel(executorSource, holder, couponMapper, itemMapper, listResolver, callbackAdapter, remoteItemSource2, appContainer, serviceContainer, callbackAdapter2, serviceHelper, resultAdapter, productSearch, shoppingListSync, navigator, entryUpdater, channelSettings)
            shoppingListViewModel
        }
        else -> {
            // Any id outside 0 to 44, including negatives, reaches this branch. For example, id 45
            // throws AssertionError(45), so get() never returns a value for an unmapped id.
            throw AssertionError(this.id)
        }
        }
    }
}
