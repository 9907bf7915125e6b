/*
 * Holds the state of the shopping list suggestions screen in four MutableStateFlow fields that the
 * helper lambdas in this package write to directly. uiState combines the suggestions stream picked
 * from the latest quantityFlow event with the quantity list and the sync flag. It stays active
 * while collectors exist, plus five seconds after the last one leaves. Quantity types and their
 * templates are read on demand from a Firestore collection ordered by "order". Observation begins
 * as soon as the view model is created.
 */
package app.grocery

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.profile.ProfileStore
import app.shoppinglist.QuantityTemplate
import app.shoppinglist.ShoppingListItemQuantityTemplate
import app.shoppinglist.ShoppingListItemQuantityTypeTemplate
import app.shoppinglist.mapper.SuggestionItemMapper
import app.shoppinglist.usecase.QuantityTypeSource
import app.shoppinglist.usecase.ShoppingListEntryUpdater
import app.shoppinglist.usecase.ShoppingListItemStore
import app.shoppinglist.usecase.ShoppingListProvider
import co.touchlab.kermit.Logger
import com.google.firebase.firestore.snapshots
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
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
    val dataSource: SuggestionItemMapper,
    val quantityCommands: ShoppingListProvider,
    val itemStore: ShoppingListItemStore,
    val firestoreHolder: QuantityTypeSource,
    val profileStore: ProfileStore,
    val syncState: ShoppingListEntryUpdater,
) : ViewModel() {

    /**
     * Replaced with a fresh random id on each suggestion toggle.
     */
    var sessionId: String = UUID.randomUUID().toString()
    var selectedListId: String? = null
    var listLookupMap: Map<ShoppingListItemQuantityTypeTemplate, List<ShoppingListItemQuantityTemplate>> = emptyMap()

    /**
     * Each new event cancels the previous suggestions flow because of flatMapLatest, and the one
     * returned by suggestionsFor for the new event replaces it.
     */
    val quantityFlow = MutableStateFlow<MessageEvent>(MessageEvent.Cleared)
    val listFlow = MutableStateFlow<List<QuantityTemplate>>(emptyList())
    val syncFlag = MutableStateFlow(false)
    val messageFlow = MutableStateFlow("")

    /**
     * Until the first combined value arrives, collectors see no suggestions, an empty quantity
     * list and an unchecked flag.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val uiState: StateFlow<SuggestionsUiState> = combine(
        quantityFlow.flatMapLatest { event -> suggestionsFor(this@ShoppingListViewModel, event) },
        listFlow,
        syncFlag,
    ) { suggestions, items, checked ->
        SuggestionsUiState(suggestions, items.toImmutableList(), checked)
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        SuggestionsUiState(NoSuggestions, persistentListOf(), false)
    )

    init {
        viewModelScope.launch { startObserving(this@ShoppingListViewModel) }
    }

    /**
     * Looks up the quantity type whose type string equals the argument, then returns it followed
     * by its templates. For example, type "kg" with templates 1 and 2 gives [kgType, 1, 2]. An
     * unknown type logs a warning and gives an empty list.
     */
    suspend fun loadItemsForType(type: String): List<QuantityTemplate> {
        val map = queryQuantities()
        val quantity = map.keys.find { it.type == type }

        if (quantity == null) {
            Logger.w("Quantity type \"$type\" not found")
            return emptyList()
        }
        return listOf(quantity) + (map[quantity] ?: emptyList())
    }

    /**
     * True only when the current suggestions are SuggestionData whose items are a SearchQuery.
     */
    fun isSynced(): Boolean {
        val state = uiState.value.suggestions
        return state is SuggestionData && state.items is SearchQuery
    }


    suspend fun loadKeyList(): List<ShoppingListItemQuantityTypeTemplate> =
        queryQuantities().keys.toList()

    /**
     * Does nothing when there is no shopping list or no item with this name. Otherwise it writes
     * the template's value, type and suffix to the existing entry.
     */
    suspend fun saveItemToList(
        name: String,
        quantity: ShoppingListItemQuantityTemplate,
    ) {
        val list = quantityCommands.getShoppingList(false)
        if (list == null) return

        val entity = itemStore.findItem(list, name)
        if (entity != null) {
            syncState.updateEntry(list, entity, quantity.value, quantity.type.type, quantity.type.suffix)
        }
    }

    /**
     * Each call starts a new snapshot query and suspends until the first snapshot that maps to a
     * non-null result.
     */
    suspend fun queryQuantities(
    ): Map<ShoppingListItemQuantityTypeTemplate, List<ShoppingListItemQuantityTemplate>> {
        val connection = firestoreHolder.client.connection
        val query = connection.firestore
            .collection("shoppinglist_quantities")
            .orderBy("order")
        // first() cancels the snapshot listener once a value is taken, so no live updates follow.
        return query.snapshots()
            .flowOn(Dispatchers.IO)
            .map { snapshot -> connection.toQuantityTypes(snapshot) }
            .filterNotNull()
            .first()
    }
}
