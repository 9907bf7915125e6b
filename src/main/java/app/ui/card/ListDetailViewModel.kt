package app.ui.card

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.geo.LatLng
import app.geo.NearbyMarkets
import app.location.PostalCodeGeocoder
import app.navigation.routes2.MarketResult
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn

/**
 * ViewModel for the market selection screen.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class ListDetailViewModel(
    savedStateHandle: SavedStateHandle,
    val context: Context,
    val repository: NearbyMarkets,
    val preferences: PostalCodeGeocoder,
) : ViewModel() {

    /**
     * Lazy so the route is decoded from the saved state once, on first read in init.
     */
    val savedArgs: MarketResult by lazy { savedStateHandle.toRoute<MarketResult>() }

    val uiState: StateFlow<UiState>

    init {
        val postalCode = savedArgs.postalCode
        // Without a postal code in the route the current location is used instead
        val markets = if (postalCode == null) {
            // The location is fetched once per collection, and flatMapLatest then follows that
            // location's market updates.
            flow { emit(currentLocation()) }
                .flatMapLatest { location -> repository.observe(location, RADIUS_METERS) }
        } else {
            flow { emit(preferences.geocodePostalCode(context, postalCode)!!.let { LatLng(it.first, it.second) }) }
                .flatMapLatest { location -> repository.observe(location, RADIUS_METERS) }
        }
        // Errors from the location lookup or market updates end the flow with Failed. Loading is
        // emitted first on each fresh start. Five seconds of no subscribers stops the upstream,
        // which lets a configuration change pass without a restart.
        uiState = markets
            .map { result -> UiState(savedArgs.postalCode.orEmpty(), Loaded(result), savedArgs.brochureId) }
            .catch { emit(UiState(savedArgs.postalCode.orEmpty(), Failed, savedArgs.brochureId)) }
            .onStart { emit(UiState(savedArgs.postalCode.orEmpty(), Loading, null)) }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5_000),
                initialValue = UiState("", Loading, null)
            )
    }

    /** The device's last known location (fine or coarse), as LastLocationFetch asks the location manager. */
    @android.annotation.SuppressLint("MissingPermission")
    private fun currentLocation(): LatLng {
        val manager = context.getSystemService(android.location.LocationManager::class.java)!!
        val location = manager.getProviders(true).firstNotNullOf { manager.getLastKnownLocation(it) }
        return LatLng(location.latitude, location.longitude)
    }

    private companion object {
        const val RADIUS_METERS = 50_000.0
    }
}
