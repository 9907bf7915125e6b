/*
 * Builds view models on request. getHiltViewModelMap pairs each view model class with a Provider
 * that constructs a new instance on every get. Long-lived objects come from the singleton
 * component, while helpers such as listDao, marketMapper and brochureRepository are built fresh on
 * each call, so two view models never share them. The SavedStateHandle comes from Builder: entries
 * that use !! need one to have been set, and the others fall back to a new empty handle.
 */
package app.di

import activation.ActivateCouponUseCase
import analytics.AnalyticsComponent
import androidx.lifecycle.SavedStateHandle
import app.callback2.SessionCallbackViewModel
import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.coupon.ui.CouponViewModel
import app.overview.LoyaltyOverviewScreenViewModel
import app.entitlement.ui.EntitlementViewModel
import app.wallet.NotificationViewModel
import ui.entitlements.EntitlementsViewModel
import observe.ObserveCouponUseCase
import refresh.CouponRefreshService
import status.CouponStatusUseCase
import androidx.lifecycle.ViewModel
import app.raffle2.LoyaltyViewModel
import com.google.firebase.firestore.FirebaseFirestore
import itemdetails.ItemDetailsViewModel
import app.offers.data.OfferRepository
import app.offers2.RaffleViewModel
import app.shopping.ui.ShoppingViewModel
import app.ui6.CategoryRepo
import app.ui6.CategoryViewModel
import app.helpers.QuantityMapper
import app.helpers.ShoppingListFavoriteMapper
import app.helpers.ShoppingListItemMapper
import app.home.screen.HomeScreenViewModel
import app.suggestions.ListDao
import java.time.ZoneId
import time.TimeConverter
import types.TypeResolver
import app.auth.ui.MarketsViewModel
import app.geo.NearbyMarkets
import app.location.PostalCodeGeocoder
import app.ui.card.ListDetailViewModel
import app.ui.state.PostalSearchViewModel
import de.tellanex.core.data.market.android.EffectiveOpeningHoursMapper
import de.tellanex.core.data.market.android.FirestoreMarketMapper
import de.tellanex.core.data.market.android.OpeningTimeParser
import de.tellanex.core.data.market.android.RegularOpeningHoursMapper
import java.time.Clock
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.internal.GeneratedComponent
import javax.inject.Provider
import app.brochure.repository.BrochurePagesRepository
import app.continuation.FirestoreMapper
import app.itemsheet.ProductDetailViewModel
import app.viewmodel.StateViewModel
import coil.Coil
import app.promotion.PaybackAccountSource
import app.promotion.RaffleBannerRedeemer
import app.promotion.SelectedMarketSource
import app.offers.actions.ShoppingListOfferSync
import app.offers.data.CouponLoader
import app.shoppinglist.ShoppingListEntryMapper
import app.shoppinglist.ShoppingListTracker
import app.shoppinglist.ShoppingListUseCase
import app.shoppinglist.ShoppingListUseCases
import app.shoppinglist.TrackingParamsMapper
import app.shoppinglist.ui.ShoppingListComponent
import app.shoppinglist.ui.UseCaseHolder
import com.google.firebase.analytics.FirebaseAnalytics
import de.tellanex.core.brochure.android.BrochureItemMapper
import di.ServiceContainer
import images.ImageMapper
import kotlinx.coroutines.flow.map

/** Component of one view model: builds the view models from the singleton component's objects. */
class ViewModelComponentImpl(
    private val singleton: SingletonComponentImpl,
    val savedStateHandle: SavedStateHandle?,
) : ViewModelComponent, GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {

    /**
     * Builds a new MissionUseCases on each call, whose mapper converts times in the device zone as
     * it is at that moment.
     */
    private fun missionUseCases() = app.loyalty.MissionUseCases(
        FirebaseFirestore.getInstance(), singleton.firebaseAuthProvider.get(), loyalty.missions.MissionMapper(TimeConverter(ZoneId.systemDefault()), null, null),
    )

    /**
     * Each call returns a new map, but no view model is built until its Provider's get runs.
     */
    override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> = mapOf(
        app.payback.GameViewModel::class.java to Provider {
            // GameViewModel and EcouponsViewModel receive the same three arguments, including the
            // shared entitlement repository.
            app.payback.GameViewModel(singleton.entitlementRepositoryProvider.get(), FirebaseAppCheck.getInstance(), FirebaseRemoteConfig.getInstance())
        },
        app.ecoupons.EcouponsViewModel::class.java to Provider {
            app.ecoupons.EcouponsViewModel(singleton.entitlementRepositoryProvider.get(), FirebaseAppCheck.getInstance(), FirebaseRemoteConfig.getInstance())
        },
        app.legal.LegalLinksViewModel::class.java to Provider {
            // adobeFramework is the singleton's lazy value, built on its first access.
            app.legal.LegalLinksViewModel(FirebaseRemoteConfig.getInstance(), singleton.adobeFramework)
        },
        login.LoginViewModel::class.java to Provider {
            // All four auth objects are singletons, so login and the account screens work on one
            // session state.
            login.LoginViewModel(singleton.authSessionManagerProvider.get(), singleton.authRepositoryProvider.get(), singleton.authStateRepositoryProvider.get(), singleton.authConfigProvider.get())
        },
        SessionCallbackViewModel::class.java to Provider {
            // A new AnalyticsComponent is made for each view model.
            SessionCallbackViewModel(singleton.entitlementRepositoryProvider.get(), AnalyticsComponent())
        },
        EntitlementViewModel::class.java to Provider {
            // !! throws NullPointerException when the builder was given no SavedStateHandle, and
            // every entry written this way has that precondition.
            EntitlementViewModel(singleton.entitlementRepositoryProvider.get(), savedStateHandle!!)
        },
        EntitlementsViewModel::class.java to Provider { EntitlementsViewModel(singleton.entitlementRepositoryProvider.get()) },
        NotificationViewModel::class.java to Provider { NotificationViewModel(singleton.entitlementRepositoryProvider.get()) },
        CouponViewModel::class.java to Provider {
            // One repository instance backs every use case; CouponStatusUseCase is built twice, as
            // two separate objects over it.
            val coupons = singleton.loyaltyCouponRepositoryProvider.get()
            CouponViewModel(
                ObserveCouponUseCase(coupons), savedStateHandle!!, ActivateCouponUseCase(coupons),
                CouponStatusUseCase(coupons), CouponStatusUseCase(coupons), AnalyticsComponent(), CouponRefreshService(coupons)
            )
        },
        app.raffle4.RaffleViewModel::class.java to Provider {
            app.raffle4.RaffleViewModel(singleton.context, FirebaseFirestore.getInstance(), singleton.firebaseAuthProvider.get(), com.google.firebase.functions.FirebaseFunctions.getInstance())
        },
        app.coupon.RewardsViewModel::class.java to Provider {
            // CouponLoader and the view model each get Firestore from
            // FirebaseFirestore.getInstance, which returns the default app's instance.
            app.coupon.RewardsViewModel(app.offers.data.CouponLoader(FirebaseFirestore.getInstance()), FirebaseFirestore.getInstance(), singleton.entitlementRepositoryProvider.get(), singleton.preferenceStoreProvider.get(), singleton.adobeFramework)
        },
        LoyaltyOverviewScreenViewModel::class.java to Provider { LoyaltyOverviewScreenViewModel(singleton.loyaltyCouponRepositoryProvider.get(), missionUseCases()) },
        app.coupon.ui.MissionViewModel::class.java to Provider {
            // The mission view model and its activate and reset use cases all work on this one
            // MissionUseCases.
            val missions = missionUseCases()
            app.coupon.ui.MissionViewModel(
                missions, app.loyalty.activation.ActivateMissionUseCase(missions), app.loyalty.status.ResetMissionStatusUseCase(missions),
                savedStateHandle!!, app.tracking.MissionTracker(), app.loyalty.refresh.RefreshMissionUseCase(com.google.firebase.functions.FirebaseFunctions.getInstance()),
            )
        },
        app.prize3.PrizeViewModel::class.java to Provider {
            val auth = singleton.firebaseAuthProvider.get()
            // The same FirebaseAuth goes to the view model and to its PrizeRepository.
            app.prize3.PrizeViewModel(savedStateHandle!!, FirebaseFirestore.getInstance(), auth, app.repository.PrizeRepository(FirebaseFirestore.getInstance(), auth), AnalyticsComponent())
        },
        app.brochure.BrochureViewModel::class.java to Provider { app.brochure.BrochureViewModel() },
        raffles.RaffleViewModel::class.java to Provider {
            // This raffle repository is built from the store alone, not through raffleRepository
            // with its context and functions.
            raffles.RaffleViewModel(savedStateHandle!!, app.raffle2.RaffleRepository(app.raffle2.RaffleStore(FirebaseFirestore.getInstance())))
        },
        raffle.RaffleViewModel::class.java to Provider {
            raffle.RaffleViewModel(raffleRepository(), SelectedMarketSource(FirebaseFirestore.getInstance(), singleton.firebaseAuthProvider.get(), marketMapper()))
        },
        app.raffle.signin.RaffleSignInViewModel::class.java to Provider {
            // One raffle repository fills two parameters, and raffleCancelEvents is the same flow
            // that LoyaltyViewModel receives, which links the two view models.
            val raffles = raffleRepository()
            app.raffle.signin.RaffleSignInViewModel(
                singleton.preferenceStoreProvider.get(), raffles, singleton.authSessionManagerProvider.get(), singleton.raffleCancelEvents, raffles,
                app.coupon.RaffleCouponRedeemer(com.google.firebase.functions.FirebaseFunctions.getInstance()), app.analytics.ChannelSettingsBuilder(),
            )
        },
        app.haptic.RaffleViewModel::class.java to Provider {
            // Each instance gets its own MainScope, along with the rafflePrizeShownEvents flow it
            // shares with LoyaltyViewModel.
            app.haptic.RaffleViewModel(
                app.util2.ListMapper(app.util2.ListMapper.Services(com.google.firebase.functions.FirebaseFunctions.getInstance())),
                singleton.rafflePrizeShownEvents, kotlinx.coroutines.MainScope(), app.analytics.RaffleAnalytics(),
            )
        },
        LoyaltyViewModel::class.java to Provider {
            // The last argument counts the unchecked items of the active list: a null pair or a
            // null item list gives 0, and items that are checked, open and open give 2. Each get
            // of this entry builds its own ListDao for that flow.
            LoyaltyViewModel(
                singleton.appContainerProvider.get(),
                singleton.context,
                singleton.raffleCancelEvents,
                singleton.rafflePrizeShownEvents,
                singleton.preferenceStoreProvider.get(),
                singleton.firebaseAuthProvider.get(),
                singleton.accountRepositoryProvider.get(),
                singleton.settingsSourceProvider.get(),
                singleton.apiClientProvider.get(),
                singleton.consentRepositoryProvider.get(),
                singleton.usercentricsStateProvider.get(),
                singleton.userRepositoryProvider.get(),
                singleton.appUpdateManagerProvider.get(),
                com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance(),
                singleton.remoteConfigUpdatesProvider.get(),
                singleton.consentSettings,
                // The tab badge: the open (unchecked) items of the active list.
                listDao().observeActiveItems().map { list -> list?.second?.count { !it.checked } ?: 0 },
            )
        },
        ItemDetailsViewModel::class.java to Provider {
            // Unlike the !! entries, this one runs without a saved state by using an empty handle.
            ItemDetailsViewModel(FirebaseFirestore.getInstance(), singleton.firebaseAuthProvider.get(), savedStateHandle ?: SavedStateHandle())
        },
        CategoryViewModel::class.java to Provider {
            // CategorySelection is a singleton, so the chosen category outlives each
            // CategoryViewModel.
            CategoryViewModel(CategoryRepo(OfferRepository(FirebaseFirestore.getInstance())), singleton.categorySelectionProvider.get(), singleton.adobeFramework)
        },
        RaffleViewModel::class.java to Provider {
            val firestore = FirebaseFirestore.getInstance()
            val auth = singleton.firebaseAuthProvider.get()
            // One Firestore and one FirebaseAuth serve every source here, while listDao and
            // brochureRepository add new instances of their own.
            RaffleViewModel(
                OfferRepository(firestore), firestore, auth, SelectedMarketSource(firestore, auth, marketMapper()),
                PaybackAccountSource(firestore, auth), RaffleBannerRedeemer(firestore), FirestoreMapper(TimeConverter(ZoneId.systemDefault())),
                listDao(), singleton.authSessionManagerProvider.get(), singleton.authRepositoryProvider.get(),
                brochureRepository(),
            )
        },
        ShoppingViewModel::class.java to Provider {
            // Falls back to an empty handle when none was set.
            ShoppingViewModel(
                savedStateHandle ?: SavedStateHandle(), OfferRepository(FirebaseFirestore.getInstance()),
                singleton.firebaseAuthProvider.get(), singleton.authSessionManagerProvider.get(),
            )
        },
        HomeScreenViewModel::class.java to Provider { HomeScreenViewModel(listDao(), singleton.userSessionProvider.get()) },
        app.home.screen.ShoppingListViewModel::class.java to Provider {
            // The factories and the resolver are all built over one ProfileHelper, which sits on a
            // new ListDao.
            val lists = profile.ProfileHelper(listDao())
            app.home.screen.ShoppingListViewModel(
                singleton.userSessionProvider.get(), app.adapter2.ScreenModelFactory(lists, 9), listResolver(lists),
                app.adapter2.ScreenModelFactory(lists, 2), app.adapter2.ScreenModelFactory(lists, 1),
            )
        },
        app.grocery.ShoppingListViewModel::class.java to Provider {
            val dao = listDao()
            // The list provider, item store and profile store share one ListDao, so they read and
            // write through the same instance.
            app.grocery.ShoppingListViewModel(
                app.shoppinglist.mapper.SuggestionItemMapper(), app.shoppinglist.usecase.ShoppingListProvider(dao),
                app.shoppinglist.usecase.ShoppingListItemStore(dao), app.shoppinglist.usecase.QuantityTypeSource(FirebaseFirestore.getInstance()),
                app.profile.ProfileStore(dao), app.shoppinglist.usecase.ShoppingListEntryUpdater(FirebaseFirestore.getInstance()),
            )
        },
        app.participants.LoginViewModel::class.java to Provider {
            val lists = profile.ProfileHelper(listDao())
            // The resolver and both ScreenModelFactory objects share one ProfileHelper over a new
            // ListDao.
            app.participants.LoginViewModel(singleton.context, lists, listResolver(lists), app.adapter2.ScreenModelFactory(lists, 8), app.adapter2.ScreenModelFactory(lists, 7))
        },
        app.invite.ChatViewModel::class.java to Provider {
            val lists = profile.ProfileHelper(listDao())
            val links = services.ServiceContainer(app.adapter2.ModelHolder(lists), "https://" + linkhandler.DynamicLinksHandler.DYNAMIC_LINK_HOST)
            app.invite.ChatViewModel(listResolver(lists), links, singleton.context)
        },
        app.lists.ListsViewModel::class.java to Provider {
            val lists = profile.ProfileHelper(listDao())
            // The same resolver goes into SessionWrapper and straight to the view model.
            val resolver = listResolver(lists)
            // The tab has no options sheet around the lists to close once a list is added.
            app.lists.ListsViewModel(
                app.data.ListRepository(), sessions.SessionWrapper(resolver), app.adapter2.ScreenModelFactory(lists, 9), resolver,
                app.adapter2.ScreenModelFactory(lists, 2), app.adapter2.ScreenModelFactory(lists, 1),
            ) {}
        },
        app.viewmodel2.ScreenViewModel::class.java to Provider {
            val lists = profile.ProfileHelper(listDao())
            val resolver = listResolver(lists)
            // As with ListsViewModel, the trailing lambda is empty, and one resolver serves both
            // SessionWrapper and the view model.
            app.viewmodel2.ScreenViewModel(
                app.data.ListRepository(), sessions.SessionWrapper(resolver), lists, app.adapter2.ScreenModelFactory(lists, 1),
                app.adapter2.ScreenModelFactory(lists, 9), resolver, app.adapter2.ScreenModelFactory(lists, 0), app.adapter2.ScreenModelFactory(lists, 0),
                app.adapter2.ModelHolder(lists), app.adapter2.ModelHolder(lists), app.adapter2.ScreenModelFactory(lists, 6),
                app.adapter2.ScreenModelFactory(lists, 0),
            ) {}
        },
        PostalSearchViewModel::class.java to Provider {
            PostalSearchViewModel(singleton.context, nearbyMarkets(), PostalCodeGeocoder())
        },
        ListDetailViewModel::class.java to Provider {
            // Each view model gets its own NearbyMarkets, built with the Europe/Berlin market
            // mapper.
            ListDetailViewModel(savedStateHandle ?: SavedStateHandle(), singleton.context, nearbyMarkets(), PostalCodeGeocoder())
        },
        StateViewModel::class.java to Provider { StateViewModel(savedStateHandle ?: SavedStateHandle(), brochureRepository()) },
        ProductDetailViewModel::class.java to Provider {
            // Coil.imageLoader returns Coil's app-wide loader; apart from the preference store and
            // the session, the other arguments are new instances.
            ProductDetailViewModel(
                savedStateHandle ?: SavedStateHandle(), listDao(), brochureRepository(), Coil.imageLoader(singleton.context),
                OfferRepository(FirebaseFirestore.getInstance()), shoppingListOfferSync(), singleton.preferenceStoreProvider.get(),
                singleton.userSessionProvider.get(),
            )
        },
        MarketsViewModel::class.java to Provider {
            // Markets are mapped in the Europe/Berlin zone through marketMapper.
            MarketsViewModel(savedStateHandle ?: SavedStateHandle(), FirebaseFirestore.getInstance(), marketMapper(), singleton.firebaseAuthProvider.get())
        },
        app.consent.UsercentricsViewModel::class.java to Provider {
            // One SecondaryService instance fills two constructor parameters.
            val offerAlerts = service.SecondaryService(singleton.userSessionProvider.get(), com.google.firebase.messaging.FirebaseMessaging.getInstance())
            app.consent.UsercentricsViewModel(
                singleton.userSessionProvider.get(), offerAlerts, offerAlerts, settings.SettingsProvider(), tcf.TcfProvider(singleton.adobeFramework),
                singleton.apiClientProvider.get(), singleton.usercentricsStateProvider.get(),
            )
        },
        app.employee.EmployeeCardViewModel::class.java to Provider { app.employee.EmployeeCardViewModel(singleton.prefsStoreProvider.get()) },
        app.account.AccountViewModel::class.java to Provider { app.account.AccountViewModel(singleton.authSessionManagerProvider.get(), logger()) },
        app.account.SettingsViewModel::class.java to Provider {
            // LoyaltyStore is new for each view model, while the prefs store and the session
            // manager are shared singletons.
            app.account.SettingsViewModel(
                app.loyalty3.LoyaltyStore(singleton.context), singleton.prefsStoreProvider.get(), singleton.authSessionManagerProvider.get(), logger(),
            )
        },
    )

    /** The active list, else the first of the user's lists, else a new one. */
    private fun listResolver(lists: profile.ProfileHelper) = app.adapter2.ListResolver(
        app.adapter2.ScreenModelFactory(lists, 0), app.adapter2.ScreenModelFactory(lists, 1),
        app.adapter2.ScreenModelFactory(lists, 2), app.adapter2.ScreenModelFactory(lists, 3), app.listnames.ListNames(),
    )

    /**
     * Every call makes a new ListDao, so view models that call it never share a DAO instance.
     */
    private fun listDao(): ListDao {
        // One TimeConverter in the device zone is shared by both mappers of this DAO.
        val time = TimeConverter(ZoneId.systemDefault())
        return ListDao(
            FirebaseFirestore.getInstance(),
            singleton.firebaseAuthProvider.get(),
            ShoppingListFavoriteMapper(time),
            ShoppingListItemMapper(TypeResolver(), QuantityMapper(), time),
        )
    }


    /** The markets' mapper, in the markets' time zone. */
    private fun raffleRepository() = app.raffle2.RaffleRepository(
        app.raffle2.RaffleStore(FirebaseFirestore.getInstance()), singleton.context, com.google.firebase.functions.FirebaseFunctions.getInstance(),
    )

    private fun marketMapper(): FirestoreMarketMapper {
        // A fixed zone rather than the device's: market dates and opening hours are read in
        // Europe/Berlin whatever zone the phone is in.
        val zone = ZoneId.of("Europe/Berlin")
        // Regular opening hours use a clock in that zone, so the current time for an opening check
        // is Berlin's local time.
        return FirestoreMarketMapper(
            TimeConverter(zone),
            RegularOpeningHoursMapper(Clock.system(zone), OpeningTimeParser()),
            EffectiveOpeningHoursMapper(TimeConverter(zone), OpeningTimeParser()),
        )
    }

    /** The brochures with their pages, dates in the device's zone. */
    private fun brochureRepository(): BrochurePagesRepository {
        // One TimeConverter serves both the page mapping and the item mapper, while
        // FirestoreMapper itself is built twice.
        val time = TimeConverter(ZoneId.systemDefault())
        return BrochurePagesRepository(
            FirebaseFirestore.getInstance(), ServiceContainer(FirestoreMapper(time), time), BrochureItemMapper(FirestoreMapper(time), ImageMapper()),
        )
    }

    /** The brochure's list actions with their tracking (actions to Adobe, events to Firebase Analytics). */
    private fun shoppingListOfferSync(): ShoppingListOfferSync {
        val tracker = ShoppingListTracker(FirebaseAnalytics.getInstance(singleton.context))
        // A factory, not an instance: each of the eight calls below builds a separate
        // ShoppingListUseCase, and all of them share one tracker and adobeFramework.
        val useCase = { ShoppingListUseCase(ShoppingListEntryMapper(), singleton.adobeFramework, TrackingParamsMapper(), tracker, TrackingParamsMapper()) }
        val useCases = ShoppingListUseCases(useCase(), useCase(), useCase(), useCase(), useCase(), useCase(), useCase(), useCase())
        val firestore = FirebaseFirestore.getInstance()
        // The repository and the coupon loader share one Firestore, and listDao adds a new DAO.
        return ShoppingListOfferSync(ShoppingListComponent(UseCaseHolder(useCases)), OfferRepository(firestore), CouponLoader(firestore), listDao())
    }
    /** The app's logging: on in debuggable builds. */
    private fun logger() = config.Logger(singleton.context.applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE != 0)

    /**
     * A new instance on every call, over a new market mapper.
     */
    private fun nearbyMarkets() = NearbyMarkets(FirebaseFirestore.getInstance(), marketMapper())

    /**
     * Empty, so no view model is built here through assisted injection.
     */
    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()

    /**
     * Collects the SavedStateHandle before build; its calls may come in any order.
     */
    class Builder(private val singleton: SingletonComponentImpl) : ViewModelComponentBuilder {
        private var savedStateHandle: SavedStateHandle? = null

        // A later call replaces a handle set earlier.
        override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder = apply { savedStateHandle = handle }

        // The lifecycle is ignored.
        override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle): ViewModelComponentBuilder = this

        // Passes null when savedStateHandle was never called, which the !! entries do not allow.
        override fun build(): ViewModelComponent = ViewModelComponentImpl(singleton, savedStateHandle)
    }
}
