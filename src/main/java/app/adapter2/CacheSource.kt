/*
 * Reads and writes shopping list items through a LiveDataObserver cache: isCached returns an
 * item's checked flag, or null when no item comes back, and storeEntries passes a batch to
 * BatchSaveSuggestions on the IO dispatcher.
 */
package app.adapter2

import app.shoppinglist.ShoppingList
import app.shoppinglist.ShoppingListItem
import app.suggestions.BatchSaveSuggestions
import java.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CacheSource(private val cache: LiveDataObserver) {

    suspend fun isCached(suggestions: ShoppingList, id: String): Boolean? =
        cache.getItem<ShoppingListItem>(DataSource.Cache, suggestions, id)?.checked

    suspend fun storeEntries(
        suggestions: ShoppingList,
        items: Collection<ShoppingListItem>,
        isCheckOperation: Boolean
    ) {
        // Extend the entries with an update date if there is a checking operation
        val batchItems = when (isCheckOperation) {
            true -> {
                // Instant.now() runs once per item, so stamps within one batch can differ
                // slightly.
                items.map { item -> item.copy(updatedAt = Instant.now()) }
            }

            false -> items
        }.toTypedArray().copyOf().copyOf()

        // The store must be a FirestoreWrapper, or this cast throws ClassCastException.
        val cache = cache.store as FirestoreWrapper

        withContext(Dispatchers.IO) {
            BatchSaveSuggestions(
                batchItems, cache, suggestions
            )
        }
    }
}
