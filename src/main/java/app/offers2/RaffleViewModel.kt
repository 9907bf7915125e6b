package app.offers2

import android.content.Context
import android.content.Intent
import android.net.Uri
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
import app.suggestions.ListDao
import app.brochure.repository.BrochurePagesRepository
import app.market.Market
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import app.auth.AuthRepository
import app.auth3.AuthSessionManager
import app.logging.CrashLogger
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import de.tellanex.core.data.productrecall.android.FirestoreProductRecall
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
    internal val firestoreMapper: FirestoreMapper,
    private val listDao: ListDao,
    private val authSessionManager: AuthSessionManager,
    private val authRepository: AuthRepository,
    private val brochureRepository: BrochurePagesRepository,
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

    /** The offer last put on a list; "Liste wählen" moves it to the list picked. */
    private var lastAdded: OfferItem? = null

    /** Counts the brochure row's retries; each one reads the row again. */
    private val brochureLoads = MutableStateFlow(0)

    /** The selected market the brochure row was built for. */
    private var market: Market? = null

    init {
        // The brochure row: the first brochures in order and the selected market, through
        // BrochureProcessor; a failed read leaves the row to retry.
        viewModelScope.launch {
            brochureLoads.collectLatest {
                _uiState.update { it.copy(brochures = DialogType.Loading) }
                combine(marketSource.selectedMarket(), brochureRepository.observeBrochures(), ::PairFactory)
                    .map { pair -> market = pair.first; BrochureProcessor(this@RaffleViewModel, pair) }
                    .catch { emit(BrochuresError) }
                    .collect { brochures -> _uiState.update { it.copy(brochures = brochures) } }
            }
        }
        // The lists the picker offers: every list the user belongs to.
        viewModelScope.launch {
            listDao.observeLists().collect { lists ->
                _uiState.update { it.copy(shoppingListState = it.shoppingListState.copy(lists = lists.toImmutableList())) }
            }
        }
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
        // Recalls are read live from the "productrecalls" collection ordered by its "order" field; those
        // valid now and meant for the selected market's region are kept.
        viewModelScope.launch {
            combine(firestore.collection("productrecalls").orderBy("order").snapshots(), marketSource.selectedMarket()) { snapshot, market ->
                val now = Timestamp.now()
                snapshot.toObjects(FirestoreProductRecall::class.java).filter { recall ->
                    (recall.validFrom?.let { it < now } ?: true) && (recall.validUntil?.let { it > now } ?: true) &&
                        (market == null || recall.regions.isEmpty() || market.region in recall.regions)
                }
            }.collect { recalls ->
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
            lastAdded = offer
            _uiState.update {
                it.copy(shoppingListState = it.shoppingListState.copy(showShoppingListSwitchSnackbar = true, currentList = current))
            }
        }
    }

    fun onShoppingListSnackbarDismiss() {
        _uiState.update { it.copy(shoppingListState = it.shoppingListState.copy(showShoppingListSwitchSnackbar = false)) }
    }

    /** Moves the offer last added from its list to [list]. */
    fun onShoppingListSelected(list: ShoppingList) {
        val previous = _uiState.value.shoppingListState.currentList
        _uiState.update { it.copy(shoppingListState = it.shoppingListState.copy(currentList = list)) }
        val offer = lastAdded ?: return
        if (previous == null || previous.uuid == list.uuid) return
        viewModelScope.launch {
            listDao.deleteItems(previous, listOf(offer.uuid))
            offerRepository.changeQuantity(list.uuid, offer.uuid, offer.title, offer.imageUrl, mapOf("type" to "offer"), 1)
        }
    }

    fun onAuthErrorDialogConfirm() {
        _uiState.update { it.copy(authState = LoggedOut) }
    }

    /** The sign-in page came back: its code is exchanged for tokens, then the sign-in state is read again. */
    fun onAuthRequestResult(result: ActivityResult) {
        viewModelScope.launch {
            if (result.data != null) {
                authSessionManager.handleAuthRequest(result)
                authSessionManager.dispose()
            }
            _uiState.update { it.copy(authState = if (auth.uid != null) LoggedIn else LoggedOut) }
        }
    }

    /** The provider's sign-in page, as login/LoginViewModel builds it; null when it cannot be had. */
    suspend fun createAuthIntent(context: Context): Intent? {
        authSessionManager.initialize(context)
        return try {
            authSessionManager.ensureConfiguration()
            authRepository.createAuthorizationIntent(authSessionManager.getAuthorizationService())
        } catch (e: Exception) {
            CrashLogger.logError("Could not start the login", e)
            null
        }
    }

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

    /** A recall opens its link, as the banner does. */
    fun onProductRecallClick(recall: FirestoreProductRecall) {
        val uri = Uri.parse(recall.deeplink.takeIf { it.isNotEmpty() } ?: return)
        _uiState.update { it.copy(navigation = if (uri.scheme == "storeapp") LinkInternal(uri) else LinkExternal(uri)) }
    }

    fun onRetryBrochures() {
        brochureLoads.update { it + 1 }
    }

    /** Opens the overview of the market's region; without a market, the market search comes first. */
    fun onShowAllBrochuresClick() {
        val brochureId = (_uiState.value.brochures as? HasBrochures)?.currentWeekBrochureId
        val region = market?.region
        _uiState.update { it.copy(navigation = if (region != null) Brochure(region, brochureId) else MarketSelection(brochureId)) }
    }
}

private fun FirestoreOffer.toItem(categoryUuid: String) =
    OfferItem(uuid, title, subtitle, price, images.firstOrNull()?.url, categoryUuid)
