/*
 * Replaces an entry's quantity and stores it as a one-item check operation, so the cached copy
 * gets an updatedAt stamp.
 */
package app.adapter2

import app.shoppinglist.Quantity
import app.shoppinglist.ShoppingList
import app.shoppinglist.ShoppingListItem

class EntryUpdater(private val repository: CacheSource) {

    suspend fun updateEntry(
        suggestions: ShoppingList, entry: ShoppingListItem, amount: Float, unit: String, source: String
    ): ShoppingListItem {
        val updatedEntry = entry.copy(
            quantity = Quantity(
                amount = amount, unit = unit, source = source
            )
        )
        val x = singletonListOf(updatedEntry)

        repository.storeEntries(suggestions, x, true)
        // The returned entry lacks the updatedAt stamp that storeEntries adds.
        return updatedEntry
    }
}
