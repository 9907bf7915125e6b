/*
 * Performs remote deletes, updates and observation of shopping-list items through ProfileHelper
 * and its firestore handle. Batch deletes and updates run as blocks on Dispatchers.IO, and
 * observeItems turns change events of the list's documents into a CouponFlow.
 */
package app.adapter2

import app.datasource.Origin
import app.mapping.TransformingFlow
import app.coupon.CouponFlow
import app.raffle.ui.collectionChangesFlow
import app.shoppinglist.ShoppingList
import app.shoppinglist.ShoppingListItem
import app.suggestions.BatchFetchSuggestions
import app.suggestions.BatchSaveSuggestions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import app.datasource.ProfileHelper

class RemoteItemSource(
    private val api: ProfileHelper
) {
    suspend fun deleteItem(shoppingList: ShoppingList, uuid: String) {
        api.deleteItem(Origin.Remote, shoppingList, uuid)
    }

    suspend fun deleteItems(shoppingList: ShoppingList, items: Collection<String>) {
        // The ids are copied into an array and handed to BatchFetchSuggestions. withContext runs
        // that object as its block on the IO dispatcher, and the call suspends until the block
        // ends.
        withContext(
            Dispatchers.IO,
            BatchFetchSuggestions(items.toTypedArray(), api.firestore, shoppingList, null)
        )
    }

    /**
     * Every item is sent as given, so the quantity the caller set is
     * written.
     */
    suspend fun updateItems(shoppingList: ShoppingList, items: Collection<ShoppingListItem>) {
        withContext(
            Dispatchers.IO,
            BatchSaveSuggestions(
                items.toTypedArray(),
                api.firestore,
                shoppingList,
                null
            )
        )
    }

    fun observeItems(list: ShoppingList): CouponFlow {
        // flowOn puts the document listener and TransformingFlow on the IO dispatcher, so a
        // collector on the main thread does not run them itself.
        return CouponFlow(
            TransformingFlow(4, api.firestore.listDocuments(list).collectionChangesFlow(), api.firestore)
                .flowOn(Dispatchers.IO),
            7
        )
    }
}
