package app.grocery

import androidx.appcompat.widget.h1_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthState
import app.config.ConfigSource
import app.data.DataRepository
import app.preferences.Preferences
import app.profile.ProfileStore
import app.shoppinglist.ShoppingListItemQuantity
import app.shoppinglist.ShoppingListItemQuantityTypeTemplate
import app.shoppinglist.mapper.ShoppingListMapper
import app.shoppinglist.mapper.SuggestionItemMapper
import app.shoppinglist.usecase.QuantityTypeSource
import app.shoppinglist.usecase.ShoppingListEntryUpdater
import app.shoppinglist.usecase.ShoppingListItemStore
import app.shoppinglist.usecase.ShoppingListProvider
import app.adapter2.ShoppingListSync
import app.suggestions.SuggestionTypeResolver
import app.sync.SyncCommands
import co.touchlab.kermit.Logger
import com.google.firebase.firestore.snapshots
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import java.util.UUID

class ShoppingListViewModel(
    val repository: DataRepository,
    val authState: AuthState,
    val dataSource: SuggestionItemMapper,
    val mapper: ShoppingListMapper,
    val quantityCommands: ShoppingListProvider,
    val listCommands: ConfigSource,
    val itemStore: ShoppingListItemStore,
    val syncCommands: SyncCommands,
    val preferences: Preferences,
    val dispatcherSource: ConfigSource,
    val contextHolder: h1_2,
    val firestoreHolder: QuantityTypeSource,
    val listSync: ShoppingListSync,
    val itemSync: ShoppingListItemStore,
    val profileStore: ProfileStore,
    val syncState: ShoppingListEntryUpdater,
    val typeResolver: SuggestionTypeResolver,
) : ViewModel() {

    var sessionId: String = UUID.randomUUID().toString()
    var selectedListId: String? = null
    var listLookupMap: Map<ShoppingListItemQuantityTypeTemplate, List<ShoppingListItemQuantity>> = emptyMap()

    val quantityFlow = MutableStateFlow<MessageEvent>(MessageEvent.Cleared)
    val listFlow = MutableStateFlow<List<ShoppingListItemQuantityTypeTemplate>>(emptyList())
    val syncFlag = MutableStateFlow(false)
    val messageFlow = MutableStateFlow("")

    /**
     * flatMapLatest cancels the previous suggestions flow whenever a new event arrives, so only
     * the latest event's suggestions are combined. Upstream stays active 5000 ms after the last
     * subscriber leaves, and until the first combined value the initial state with NoSuggestions,
     * an empty list and false is exposed.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val uiState: StateFlow<SuggestionsUiState> = combine(
        quantityFlow.flatMapLatest { event -> suggestionsFor(this@ShoppingListViewModel, event) },
        listFlow,
        syncFlag,
    ) { suggestions, items, checked ->
        CombineLambda(0, checked, suggestions, items).combine() as SuggestionsUiState
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        SuggestionsUiState(NoSuggestions, persistentListOf(), false)
    )

    init {
        viewModelScope.launch { startObserving(this@ShoppingListViewModel) }
    }

    /**
     * Returns the matching type followed by its quantities, for example [kg, 1 kg, 2 kg]; an
     * unknown type logs a warning and returns an empty list.
     */
    suspend fun loadItemsForType(type: String): List<ShoppingListItemQuantityTypeTemplate> {
        val map = queryQuantities()
        val quantity = map.keys.find { it.type == type }

        if (quantity == null) {
            Logger.w("Quantity type \"$type\" not found")
            return emptyList()
        }
        return listOf(quantity) + (map[quantity] ?: emptyList())
    }

    /**
     * True only while the current suggestions hold a SearchQuery; reads the cached uiState value,
     * which is the initial state when nothing is collecting.
     */
    fun isSynced(): Boolean {
        val state = uiState.value.suggestions
        return state is SuggestionData && state.items is SearchQuery
    }


    suspend fun loadKeyList(): List<ShoppingListItemQuantityTypeTemplate> =
        queryQuantities().keys.toList()

    suspend fun saveItemToList(
        name: String,
        quantity: ShoppingListItemQuantity,
    ) {
        // Nothing is saved when there is no shopping list or no item with this name.
        val list = quantityCommands.getShoppingList(false)
        if (list == null) return

        val entity = itemStore.findItem(list, name)
        if (entity != null) {
            syncState.updateEntry(list, entity, quantity.amount, quantity.quantityType.type, quantity.quantityType.label)
        }
    }

    /**
     * Takes the first non-null mapping of the ordered snapshot, then stops listening; a later
     * change needs a new call. Each call issues a fresh query.
     */
    suspend fun queryQuantities(
    ): Map<ShoppingListItemQuantityTypeTemplate, List<ShoppingListItemQuantityTypeTemplate>> {
        val connection = firestoreHolder.client.connection
        val query = connection.firestore
            .collection("shoppinglist_quantities")
            .orderBy("order")
        return query.snapshots()
            .flowOn(Dispatchers.IO)
            .map { snapshot -> connection.toQuantityTypes(snapshot) }
            .filterNotNull()
            .first()
    }
}
