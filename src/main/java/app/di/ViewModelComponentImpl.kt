package app.di

import activation.ActivateCouponUseCase
import analytics.AnalyticsComponent
import androidx.lifecycle.SavedStateHandle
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
import kotlinx.coroutines.flow.map

/** Component of one view model: builds the view models from the singleton component's objects. */
class ViewModelComponentImpl(
    private val singleton: SingletonComponentImpl,
    val savedStateHandle: SavedStateHandle?,
) : ViewModelComponent, GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {

    private fun missionUseCases() = app.loyalty.MissionUseCases(
        FirebaseFirestore.getInstance(), singleton.firebaseAuthProvider.get(), loyalty.missions.MissionMapper(TimeConverter(ZoneId.systemDefault()), null, null),
    )

    override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> = mapOf(
        EntitlementViewModel::class.java to Provider {
            EntitlementViewModel(singleton.entitlementRepositoryProvider.get(), savedStateHandle!!)
        },
        EntitlementsViewModel::class.java to Provider { EntitlementsViewModel(singleton.entitlementRepositoryProvider.get()) },
        NotificationViewModel::class.java to Provider { NotificationViewModel(singleton.entitlementRepositoryProvider.get()) },
        CouponViewModel::class.java to Provider {
            val coupons = singleton.loyaltyCouponRepositoryProvider.get()
            CouponViewModel(
                ObserveCouponUseCase(coupons), savedStateHandle!!, ActivateCouponUseCase(coupons),
                CouponStatusUseCase(coupons), CouponStatusUseCase(coupons), AnalyticsComponent(), CouponRefreshService(coupons)
            )
        },
        app.raffle4.RaffleViewModel::class.java to Provider {
            app.raffle4.RaffleViewModel(singleton.context, FirebaseFirestore.getInstance(), singleton.firebaseAuthProvider.get(), com.google.firebase.functions.FirebaseFunctions.getInstance())
        },
        LoyaltyOverviewScreenViewModel::class.java to Provider { LoyaltyOverviewScreenViewModel(singleton.loyaltyCouponRepositoryProvider.get(), missionUseCases()) },
        app.coupon.ui.MissionViewModel::class.java to Provider {
            val missions = missionUseCases()
            app.coupon.ui.MissionViewModel(
                missions, app.loyalty.activation.ActivateMissionUseCase(missions), app.loyalty.status.ResetMissionStatusUseCase(missions),
                savedStateHandle!!, app.tracking.MissionTracker(), app.loyalty.refresh.RefreshMissionUseCase(com.google.firebase.functions.FirebaseFunctions.getInstance()),
            )
        },
        LoyaltyViewModel::class.java to Provider {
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
                // The tab badge: the open (unchecked) items of the active list.
                listDao().observeActiveItems().map { list -> list?.second?.count { !it.checked } ?: 0 },
            )
        },
        ItemDetailsViewModel::class.java to Provider {
            ItemDetailsViewModel(FirebaseFirestore.getInstance(), singleton.firebaseAuthProvider.get(), savedStateHandle ?: SavedStateHandle())
        },
        CategoryViewModel::class.java to Provider {
            CategoryViewModel(CategoryRepo(OfferRepository(FirebaseFirestore.getInstance())), singleton.categorySelectionProvider.get())
        },
        RaffleViewModel::class.java to Provider {
            RaffleViewModel(OfferRepository(FirebaseFirestore.getInstance()), FirebaseFirestore.getInstance(), singleton.firebaseAuthProvider.get())
        },
        ShoppingViewModel::class.java to Provider {
            ShoppingViewModel(
                savedStateHandle ?: SavedStateHandle(), OfferRepository(FirebaseFirestore.getInstance()),
                singleton.firebaseAuthProvider.get(),
            )
        },
        HomeScreenViewModel::class.java to Provider { HomeScreenViewModel(listDao()) },
        PostalSearchViewModel::class.java to Provider {
            PostalSearchViewModel(singleton.context, nearbyMarkets(), PostalCodeGeocoder())
        },
        ListDetailViewModel::class.java to Provider {
            ListDetailViewModel(savedStateHandle ?: SavedStateHandle(), singleton.context, nearbyMarkets(), PostalCodeGeocoder())
        },
        MarketsViewModel::class.java to Provider {
            MarketsViewModel(savedStateHandle ?: SavedStateHandle(), FirebaseFirestore.getInstance(), marketMapper(), singleton.firebaseAuthProvider.get())
        },
    )

    private fun listDao(): ListDao {
        val time = TimeConverter(ZoneId.systemDefault())
        return ListDao(
            FirebaseFirestore.getInstance(),
            singleton.firebaseAuthProvider.get(),
            ShoppingListFavoriteMapper(time),
            ShoppingListItemMapper(TypeResolver(), QuantityMapper(), time),
        )
    }


    /** The markets' mapper, in the markets' time zone. */
    private fun marketMapper(): FirestoreMarketMapper {
        val zone = ZoneId.of("Europe/Berlin")
        return FirestoreMarketMapper(
            TimeConverter(zone),
            RegularOpeningHoursMapper(Clock.system(zone), OpeningTimeParser()),
            EffectiveOpeningHoursMapper(TimeConverter(zone), OpeningTimeParser()),
        )
    }

    private fun nearbyMarkets() = NearbyMarkets(FirebaseFirestore.getInstance(), marketMapper())

    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()

    class Builder(private val singleton: SingletonComponentImpl) : ViewModelComponentBuilder {
        private var savedStateHandle: SavedStateHandle? = null

        override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder = apply { savedStateHandle = handle }

        override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle): ViewModelComponentBuilder = this

        override fun build(): ViewModelComponent = ViewModelComponentImpl(singleton, savedStateHandle)
    }
}
