package app.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.raffle2.LoyaltyViewModel
import com.google.firebase.firestore.FirebaseFirestore
import itemdetails.ItemDetailsViewModel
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
import java.time.ZoneId
import time.TimeConverter
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.internal.GeneratedComponent
import javax.inject.Provider

/** Component of one view model: builds the view models from the singleton component's objects. */
class ViewModelComponentImpl(
    private val singleton: SingletonComponentImpl,
    val savedStateHandle: SavedStateHandle?,
) : ViewModelComponent, GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {

    override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> = mapOf(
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
            )
        },
        ItemDetailsViewModel::class.java to Provider {
            ItemDetailsViewModel(FirebaseFirestore.getInstance(), singleton.firebaseAuthProvider.get(), savedStateHandle ?: SavedStateHandle())
        },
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
