package app.offers2

import androidx.appcompat.widget.h1_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.shoppinglist.ShoppingList
import app.shoppinglist.ShoppingListItem
import auth.AuthRepository
import com.google.firebase.firestore.FirebaseFirestore
import coupons.CouponMapper
import data.ProductRepository
import app.entitlement.sync.EntitlementSyncer
import features.Feature
import flows.combineAll
import javax.inject.Inject
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import lists.ShoppingListRepository
import app.adapter2.ScreenModelFactory
import network.ApiClient
import offers.OfferRepository
import preferences.PreferencesUpdater
import raffle.AnimationIdle
import raffle.RaffleAnimator
import recalls.FirestoreClient
import recalls.RecallRemoteSource
import rewards.RewardRepository
import app.auth3.AuthSessionManager
import shared.queryUpdates
import app.adapter2.ListResolver
import sources.ProductSource
import app.adapter2.RemoteItemSource
import app.adapter2.ResultAdapter
import storage.PreferenceStore
import app.core.TaggedDelegate

class RaffleViewModel @Inject constructor(
    productRepository: ProductRepository,
    offerRepository: OfferRepository,
    selectedListRepository: ShoppingListRepository,
    shoppingListRepository: ShoppingListRepository,
    authRepository: AuthRepository,
    productSource: ProductSource,
    selectionSource: ProductSource,
    recallRepository: ProductRepository,
    featureTags: TaggedDelegate,
    raffleStartEvents: SharedFlow<Unit>,
    rafflePrizeShownEvents: SharedFlow<Unit>,
    private val rewardRepository: RewardRepository,
    private val providerRepository: CouponMapper,
    private val productUseCase: ApiClient,
    private val basketUseCase: TaggedDelegate,
    private val sharedPreferences: EntitlementSyncer,
    private val missingProductsWorkAction: RemoteItemSource,
    private val parseMissingProductsWorkAction: ListResolver,
    private val getPayBackOffersWorkAction: ResultAdapter,
    private val updatePreferencesAction: PreferencesUpdater,
    private val savePayBackOfferWorkAction: RemoteItemSource,
    private val deletePayBackOfferWorkAction: RemoteItemSource,
    private val productCatalog: ProductSource,
    private val authManager: AuthSessionManager,
    private val navigationManager: ScreenModelFactory,
    private val couponMapper: CouponMapper,
    private val savedStateHandle: RaffleStateHandle,
    private val preferenceStore: PreferenceStore,
    private val timeConverter: h1_2,
    private val raffleAnimator: RaffleAnimator,
) : ViewModel() {

    var selectedItem: ShoppingListItem? = null

    private val _isLoading: MutableStateFlow<Boolean>
    private val _selectedOffer: MutableStateFlow<Offer?>
    private val _visible: MutableStateFlow<Boolean>
    private val _showGame: MutableStateFlow<Boolean>
    private val _loyaltyCardAvailable: MutableStateFlow<Boolean>
    private val shoppingLists: StateFlow<List<ShoppingList>?>
    val uiState: StateFlow<RaffleUiState>

    init {
        _isLoading = MutableStateFlow(false)
        // The offer stream is subscribed once directly and again after every refresh event, so
        // both emissions feed the same merged flow.
        val offers = offerRepository.offers()
        // Raffle events and list changes trigger a fresh load of the offers.
        val refreshEvents = merge(raffleStartEvents, rafflePrizeShownEvents, shoppingListRepository.allLists())
        // flatMapLatest drops an offer reload still in progress when a newer raffle or list event
        // arrives.
        val offerUpdates = merge(offers, refreshEvents.flatMapLatest { offerRepository.offers() })
        val offerState = offerUpdates.onStart { emit(persistentListOf()) }
        val loyaltyState = combine(
            selectedListRepository.selectedList(),
            productRepository.productUpdates(),
            featureTags.observe(Feature.Loyalty)
        ) { selectedList, products, loyaltyEnabled ->
            providerRepository.map(selectedList, products, loyaltyEnabled)
        }
        _selectedOffer = MutableStateFlow(null)
        _visible = MutableStateFlow(false)
        _showGame = MutableStateFlow(false)
        _loyaltyCardAvailable = MutableStateFlow(false)
        // Products are withheld until the loyalty card is available; selectedProducts only
        // triggers recomputation, its value is ignored.
        val loyaltyProducts = combine(
            productSource.products(),
            selectionSource.selectedProducts(),
            _loyaltyCardAvailable,
            ::Triple
        ).mapLatest { (products, _, cardAvailable) ->
            if (cardAvailable) products else emptyList()
        }.onStart { emit(emptyList()) }
        // Held for five seconds after the last subscriber leaves so short config changes don't
        // restart the list query; null means not yet loaded.
        shoppingLists = shoppingListRepository.allLists()
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)
        // Emitting null first lets the list state build before the first user value arrives.
        val currentUser = authRepository.currentUser().onStart { emit(null) }
        val shoppingListState = combine(shoppingLists, currentUser, ::Pair)
            .mapLatest { (lists, user) -> rewardRepository.shoppingListState(lists, user) }
            .onStart { emit(ShoppingListState()) }
        // These casts throw ClassCastException if the repository is backed by another remote
        // source or client.
        val recallClient = (recallRepository.remote as RecallRemoteSource).client as FirestoreClient
        // Recalls are read live from the "productrecalls" collection ordered by its "order" field,
        // then matched against all shopping lists.
        val recalls = queryUpdates(
            (recallClient.firestore as FirebaseFirestore).collection("productrecalls").orderBy("order")
        ).map { snapshot -> recallClient.toRecalls(snapshot) }
        val recallState = combine(
            recalls,
            (recallRepository.lists as ShoppingListRepository).allLists()
        ) { productRecalls, lists -> productRecalls to lists }
            .map { (productRecalls, lists) -> recallRepository.matchRecalls(productRecalls, lists) }
            .onStart { emit(persistentListOf()) }
        // Every input has a start value, so combineAll can emit at once; the first flag is false
        // here and true only in the initial state below.
        uiState = combineAll(
            offerState,
            loyaltyState,
            _selectedOffer,
            shoppingListState,
            _visible,
            _showGame,
            _isLoading,
            loyaltyProducts,
            recallState,
            raffleAnimator.state
        ) { offerList, loyalty, selectedOffer, listState, visible, showGame, isLoading, products, productRecalls, animationState ->
            RaffleUiState(
                false,
                animationState,
                selectedOffer,
                offerList,
                products,
                loyalty,
                visible,
                showGame,
                isLoading,
                listState,
                productRecalls
            )
        }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            RaffleUiState(
                true,
                AnimationIdle,
                null,
                persistentListOf(),
                null,
                RaffleNotStarted,
                false,
                false,
                false,
                ShoppingListState(),
                persistentListOf()
            )
        )
    }

    // Availability changes only when entitlement sync reports true; otherwise the previous value
    // stays. Example: three lists give true, one list gives false.
    suspend fun updateLoyaltyVisibility() {
        if (sharedPreferences.syncEntitlements()) {
            _loyaltyCardAvailable.value = uiState.value.shoppingListState.lists.size >= 2
        }
    }

    // Deletes the raffle item from the previous list before saving it to the new one; if the
    // delete throws, the save never runs.
    private suspend fun syncRaffleEntries(previousList: ShoppingList, newList: ShoppingList, raffle: ShoppingListItem) {
        deletePayBackOfferWorkAction.deleteItems(previousList, listOf(raffle.uuid))
        savePayBackOfferWorkAction.updateItems(newList, listOf(raffle))
    }
}
