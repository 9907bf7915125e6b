/*
 * Finds the offer named by the OfferDetail route in the repository's weeks stream and keeps
 * UiState in step with it, next to a sign-in state taken from the auth session flow. Both
 * collectors start in init and run for the ViewModel's lifetime, and each one updates only its own
 * part of UiState. The found FirestoreOffer is also kept in a field so that addToList can write
 * it. Until the first match arrives, addToList does nothing. authenticate hands the session
 * manager a Context and fetches its configuration, and the manager is disposed when the ViewModel
 * is cleared.
 */
package app.shopping.ui

import android.content.Context
import androidx.activity.result.ActivityResult
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.catalog.model.Image
import app.catalog.model.OfferPrice
import app.catalog.model.ProductOrigin
import app.auth3.AuthSessionManager
import app.auth3.VerifierInvalid
import app.auth3.authState
import app.navigation.routes2.OfferDetail
import app.offers.data.OfferRepository
import com.google.firebase.auth.FirebaseAuth
import de.tellanex.core.data.offer.android.FirestoreOffer
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The offer detail card (OfferDetail route): the offer from the visible weeks, adding it to the list, and the app's
 * login (AppAuth) from the card.
 */
class ShoppingViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val offerRepository: OfferRepository,
    private val auth: FirebaseAuth,
    internal val authSessionManager: AuthSessionManager,
) : ViewModel() {

    /**
     * Decoded from the navigation arguments; only offerUuid is read, to pick the offer out of the
     * weeks.
     */
    private val route = savedStateHandle.toRoute<OfferDetail>()
    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()
    /**
     * The last match from the weeks stream: null before the first emission and again whenever an
     * emission no longer contains the uuid.
     */
    private var offer: FirestoreOffer? = null

    init {
        viewModelScope.launch {
            // Every emission searches all categories of all weeks again, and the first offer with
            // the route's uuid wins.
            offerRepository.weeks().collect { weeks ->
                val found = weeks.flatMap { it.categories }.flatMap { it.offers }.firstOrNull { it.uuid == route.offerUuid }
                offer = found
                _uiState.update { state ->
                    if (found == null) {
                        // Only the flags change here, so an offer that drops out of a later
                        // emission leaves the previous product shown with isError set.
                        state.copy(isLoading = false, isError = true)
                    } else {
                        // The current isAddedToShoppingList is carried into the rebuilt product,
                        // so a later weeks emission does not reset the flag that addToList set.
                        state.copy(isLoading = false, isError = false, product = found.toStateProduct(state.product.isAddedToShoppingList))
                    }
                }
            }
        }
        // The login as the stored auth state resolves it: signed out, the card offers the provider's sign-in page.
        viewModelScope.launch {
            authSessionManager.stateFlow.collect { data ->
                val signInState = when (val state = with(data) { authSessionManager.authState(maybeAuthState, opAuthService, isLoading, isBusy) }) {
                    is app.auth3.NotSignedIn -> NotSignedIn(state.authRequestIntent)
                    VerifierInvalid -> CouponLoading
                    else -> Schedule
                }
                // Only signInState is replaced, so this collector and the offer collector never
                // overwrite each other's fields.
                _uiState.update { it.copy(signInState = signInState) }
            }
        }
        // Runs when the ViewModel is cleared, together with the cancellation of both collectors in
        // viewModelScope.
        addCloseable { authSessionManager.dispose() }
    }

    /** Sign-in comes back from the auth activity; the card reloads its state from the flows above. */
    fun onAuthRequestResult(result: ActivityResult) {
        // Launched in viewModelScope, so the load is cancelled if the ViewModel is cleared first.
        viewModelScope.launch { CollectionLoader(this@ShoppingViewModel, result).load() }
    }

    /** Readies the login: the authorization service for this screen and the provider's configuration. */
    fun authenticate(context: Context) {
        authSessionManager.initialize(context)
        // initialize runs synchronously before the configuration fetch is launched, so the fetch
        // starts on an initialized manager.
        viewModelScope.launch { authSessionManager.ensureConfiguration() }
    }

    fun rename(name: String) {
        // Changes only the shown title; addToList still writes offer.title from the stored offer.
        _uiState.update { it.copy(product = it.product.copy(title = name)) }
    }

    /** Writes the offer into the signed-in user's active shopping list. */
    fun addToList() {
        // Returns without any effect while no offer has been found or no Firebase user is signed
        // in.
        val offer = offer ?: return
        val uid = auth.uid ?: return
        viewModelScope.launch {
            // Only the first image URL is sent, and validity and regions go into the meta map; a
            // null result skips setting the added flag.
            offerRepository.addToActiveList(
                uid, offer.uuid, offer.title, offer.images.firstOrNull()?.url,
                mapOf(
                    "type" to "offer",
                    "regions" to offer.meta.regions,
                    "flag" to offer.flag,
                    "validFrom" to offer.valid.from,
                    "validUntil" to offer.valid.until,
                ),
            ) ?: return@launch
            // The flag is set only after the repository call returns a non-null result.
            _uiState.update { it.copy(product = it.product.copy(isAddedToShoppingList = true)) }
        }
    }

    /** Coupons are activated on the benefits tab; an offer card shows no coupon row. */
    fun activateCoupon(priceIndex: Int) {}

    fun showCouponInfo() {}
}

/**
 * Empty details and disclaimer become null; prices keeps only the non-null ones of price and
 * priceLoyalty, so an offer without a loyalty price yields one OfferPrice. The end date is
 * formatted with the German locale as weekday abbreviation, day and month, with no year.
 */
private fun FirestoreOffer.toStateProduct(added: Boolean) = StateProduct(
    uuid = uuid,
    title = title,
    isAddedToShoppingList = added,
    images = images.map { Image(it.url, false) }.toImmutableList(),
    subtitle = subtitle,
    description = details.ifEmpty { null },
    disclaimer = disclaimer.ifEmpty { null },
    validityPeriod = SimpleDateFormat("EE, dd.MM.", Locale.GERMANY).format(valid.until.toDate()),
    origin = ProductOrigin.Offer,
    flag = flag,
    basePrice = basePrice,
    logos = logos.map { Image(it.url, false) }.toImmutableList(),
    prices = listOfNotNull(price, priceLoyalty).map { OfferPrice(it) }.toImmutableList(),
)
