/*
 * Builds the flow of suggestion groups for each add-items request. Categories come live from
 * Firestore, ordered by their order field. The request picks the favourites, a text search over
 * every category, or one category. Each result is combined with the active list's titles, so every
 * suggestion carries whether it is already on the list.
 */
package app.grocery

import app.shoppinglist.ShoppingListEntity
import app.shoppinglist.ShoppingListProductSuggestionCategory
import app.shoppinglist.ShoppingListProductSuggestionItem
import com.google.firebase.firestore.snapshots
import com.google.firebase.firestore.ktx.toObject
import de.tellanex.core.data.shoppinglist.android.model.FirestoreShoppingListProductSuggestionCategory
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import java.util.UUID

/** The suggestion categories (`shoppinglist_suggestions`) in their order. */
private fun categories(viewModel: ShoppingListViewModel): Flow<List<ShoppingListProductSuggestionCategory>> =
    viewModel.firestoreHolder.client.connection.firestore.collection("shoppinglist_suggestions").orderBy("order").snapshots()
        .map { snapshot -> snapshot.documents.mapNotNull { it.toObject<FirestoreShoppingListProductSuggestionCategory>()?.let(viewModel.dataSource::map) } }

/**
 * Suggestions whose name holds the query, then those whose search object has it as key (under that name);
 * led by a custom entry for the typed name when none is called so.
 */
private fun search(viewModel: ShoppingListViewModel, categories: List<ShoppingListProductSuggestionCategory>, query: String): List<ShoppingListEntity> {
    val all = categories.flatMap { it.suggestions }
    // Name hits ignore case and are sorted by order.
    val nameMatches = all.filter { it.name.contains(query, ignoreCase = true) }.sortedBy { it.order }
    // Key hits need an exact, case-sensitive key. They show under the key's value when that value
    // is a String, otherwise under their own name.
    val keyMatches = all.filter { it.searchObject.containsKey(query) }.map { it.copy(name = it.searchObject[query] as? String ?: it.name) }
    // distinctBy keeps the first occurrence, so an item matching both ways stays a name hit with
    // its own name.
    val results = (nameMatches + keyMatches).distinctBy { it.uuid }.toMutableList<ShoppingListEntity>()
    // No custom entry is added when some result already bears the query as its name, ignoring
    // case. For example, "apfel" next to "Apfel" adds none, while "apf" prepends a custom "apf".
    if (results.none { it.name.equals(query, ignoreCase = true) }) {
        // A fresh random uuid is drawn on every categories emission, so the custom entry's
        // identity changes between emissions.
        results.add(0, ShoppingListProductSuggestionItem(UUID.randomUUID().toString(), query, null, -1, true, null, query, emptyMap<String, String>(), emptyList<String>(), null, "AMOUNT"))
    }
    return results
}

/** The suggestions for the add-items event: the favourites while nothing is typed, a category's or the search's. */
fun suggestionsFor(viewModel: ShoppingListViewModel, event: MessageEvent): Flow<SuggestionGroup> {
    // Null means a category uuid that matched nothing.
    val group: Flow<Pair<SuggestionSource, List<ShoppingListEntity>>?> = when (event) {
        MessageEvent.Cleared -> viewModel.profileStore.observeFavorites().map { NamedCategory(FAVORITES, FAVORITES) to it }
        is SearchQueryText -> categories(viewModel).map { SearchQuery(event.query) to search(viewModel, it, event.query) }
        is CategoryUuid -> categories(viewModel).map { all -> all.firstOrNull { it.uuid == event.uuid }?.let { NamedCategory(it.uuid, it.name) to it.suggestions } }
    }
    // A suggestion already on the active list is marked as added.
    val onList = viewModel.itemStore.dao.observeActiveItems().map { active -> active?.second.orEmpty().map { it.title.lowercase() }.toSet() }
    // Re-emits when either side changes. A suggestion counts as added when its lowercased name is
    // among the active titles, so "Milch" matches "milch". A null active list counts as empty.
    return combine(group, onList) { found, names ->
        found?.let { (source, entities) -> SuggestionData(source, entities.map { SuggestionItem(it.name.lowercase() in names, it) }.toImmutableList()) }
            ?: NoSuggestions
    }
}

/**
 * Serves as both the id and the display name of the favourites group.
 */
private const val FAVORITES = "favorites"

/** The quantity types offered when adding items. */
suspend fun startObserving(viewModel: ShoppingListViewModel) {
    // Loads once and stores the result in listFlow, which changes only after the load returns.
    viewModel.listFlow.value = viewModel.loadKeyList()
}
