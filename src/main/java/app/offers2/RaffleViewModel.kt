package app.offers2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResult
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.login.LoggedIn
import app.login.LoggedOut
import app.login.LoginError
import app.login.LoginErrorType
import app.offers.data.OfferRepository
import app.continuation.FirestoreMapper
import app.promotion.PaybackAccountSource
import app.promotion.PromotionFilterCoroutine
import app.promotion.RaffleBannerRedeemer
import app.promotion.SelectedMarketSource
import de.tellanex.core.data.banner.android.FirestoreBanner
import app.shoppinglist.ShoppingList
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.snapshots
import de.tellanex.core.data.offer.android.FirestoreOffer
import java.time.Instant
import javax.inject.Inject
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

/**
 * The offers tab's view model: the visible weeks' offers by category, the product recalls, and
 * putting an offer on the signed-in user's active shopping list.
 */
class RaffleViewModel @Inject constructor(
    private val offerRepository: OfferRepository,
    private val firestore: FirebaseFirestore,
    private val auth: FirebaseAuth,
    val marketSource: SelectedMarketSource,
    val paybackSource: PaybackAccountSource,
    val couponRedeemer: RaffleBannerRedeemer,
    private val firestoreMapper: FirestoreMapper,
) : ViewModel() {

    private val _uiState = MutableStateFlow(
        UiState(
            true,
            if (auth.uid != null) LoggedIn else LoggedOut,
            null,
            persistentListOf(),
            null,
            DialogType.Loading,
            false,
            false,
            false,
            ShoppingListState(),
            persistentListOf(),
        )
    )
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            offerRepository.weeks().collect { weeks ->
                // One section per category, in the weeks' and categories' Firestore order.
                val sections = weeks.flatMap { it.categories }.filter { it.offers.isNotEmpty() }.map { category ->
                    CategorySection(
                        uuid = category.id,
                        title = category.title,
                        subtitle = null,
                        caption = null,
                        imageUrl = category.categoryImage.url,
                        offers = category.offers.sortedBy { it.order }.map { it.toItem(category.id) },
                    )
                }
                _uiState.update { it.copy(isLoading = false, offers = sections.toImmutableList()) }
            }
        }
        // The promotion banner: the first of the "banners" that the promotion filter lets through.
        viewModelScope.launch {
            // Filtered again when the banners, the selected market or the PAYBACK link change.
            combine(firestore.collection("banners").snapshots(), marketSource.selectedMarket(), paybackSource.linkedAccount()) { snapshot, _, _ ->
                snapshot.documents.mapNotNull { it.toObject(FirestoreBanner::class.java) }.map(firestoreMapper::toBanner)
            }.collectLatest { banners ->
                // No banner has been dismissed here.
                val banner = PromotionFilterCoroutine(this@RaffleViewModel).filterPromotions(banners, emptySet())
                _uiState.update { it.copy(banner = banner) }
            }
        }
        // Recalls are read live from the "productrecalls" collection ordered by its "order" field.
        viewModelScope.launch {
            firestore.collection("productrecalls").orderBy("order").snapshots().collect { snapshot ->
                val recalls = snapshot.documents.map { it.getString("title") ?: it.id }
                _uiState.update { it.copy(productRecalls = recalls.toImmutableList()) }
            }
        }
    }

    /** Writes the offer into the signed-in user's active shopping list; signed out, asks to sign in. */
    fun onAddToShoppingListClick(offer: OfferItem) {
        val uid = auth.uid
        if (uid == null) {
            _uiState.update { it.copy(authState = LoginError(LoginErrorType.Generic)) }
            return
        }
        viewModelScope.launch {
            val listRef = offerRepository.addToActiveList(uid, offer.uuid, offer.title, offer.imageUrl, mapOf("type" to "offer")) ?: return@launch
            val list = listRef.get().await()
            val current = ShoppingList(list.id, list.getString("title").orEmpty(), Instant.now(), emptyList(), emptyList())
            _uiState.update {
                it.copy(shoppingListState = it.shoppingListState.copy(showShoppingListSwitchSnackbar = true, currentList = current))
            }
        }
    }

    fun onShoppingListSnackbarDismiss() {
        _uiState.update { it.copy(shoppingListState = it.shoppingListState.copy(showShoppingListSwitchSnackbar = false)) }
    }

    fun onShoppingListSelected(list: ShoppingList) {
        _uiState.update { it.copy(shoppingListState = it.shoppingListState.copy(currentList = list)) }
    }

    fun onAuthErrorDialogConfirm() {
        _uiState.update { it.copy(authState = LoggedOut) }
    }

    fun onAuthRequestResult(result: ActivityResult) {
        _uiState.update { it.copy(authState = if (auth.uid != null) LoggedIn else LoggedOut) }
    }

    fun createAuthIntent(): Intent = Intent(Settings.ACTION_SETTINGS)

    /** Back on screen, the sign-in state is read again. */
    fun onLifecycleEvent(context: Context, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) onAuthRequestResult(ActivityResult(0, null))
    }

    fun onNavigationEventHandled() {
        _uiState.update { it.copy(navigation = null) }
    }

    /** The banner opens its link: the app's own links in the app, others in the browser. */
    fun onBannerClick() {
        val link = _uiState.value.banner?.deepLink?.takeIf { it.isNotEmpty() } ?: return
        val uri = Uri.parse(link)
        _uiState.update { it.copy(navigation = if (uri.scheme == "storeapp") LinkInternal(uri) else LinkExternal(uri)) }
    }

    fun onOfferAlertClick(offer: OfferItem) {
        _uiState.update { it.copy(offerAlertConfirmDialogVisible = true) }
    }

    fun onOfferAlertConfirmDialogDismiss() {
        _uiState.update { it.copy(offerAlertConfirmDialogVisible = false) }
    }

    fun onOpenNotificationSettings(context: Context) {
        _uiState.update { it.copy(openNotificationSettings = false) }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    fun onRaffleSheetValueChange(value: SheetValue): Boolean = true

    fun onRaffleSheetDismiss() {
        _uiState.update { it.copy(showRaffleSheet = false) }
    }

    fun onProductRecallClick(recall: Any?) {}

    fun onRetryBrochures() {}

    fun onShowAllBrochuresClick() {}
}

private fun FirestoreOffer.toItem(categoryUuid: String) =
    OfferItem(uuid, title, subtitle, price, images.firstOrNull()?.url, categoryUuid)
