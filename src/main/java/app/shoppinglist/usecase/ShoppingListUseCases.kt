/*
 * Reads the active list and its items from ListDao, writes quantities to Firestore, and converts
 * quantity-template snapshots. Reads take the first emission of a DAO flow. findItem compares
 * trimmed names without case and ranks open items ahead of checked ones, because false sorts
 * before true. So for " milch ", an open "Milch" wins over a checked "MILCH".
 */
package app.shoppinglist.usecase

import app.shoppinglist.ShoppingList
import app.shoppinglist.ShoppingListItem
import app.shoppinglist.ShoppingListItemQuantityTemplate
import app.shoppinglist.ShoppingListItemQuantityTypeTemplate
import app.suggestions.ListDao
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.ktx.toObject
import de.tellanex.core.data.shoppinglist.android.model.FirestoreShoppingListItemQuantityTypeTemplate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.tasks.await

/** The user's active shopping list. */
class ShoppingListProvider(private val dao: ListDao) {
    /**
     * first() suspends until the flow emits once and ignores every later emission.
     */
    suspend fun getShoppingList(fromCache: Boolean): ShoppingList? = dao.observeActiveList().first()
}

/** The items of a list, looked up by name. */
class ShoppingListItemStore(val dao: ListDao) {
    /** An open item of that name before a checked one; names compare without case. */
    suspend fun findItem(list: ShoppingList, name: String): ShoppingListItem? =
        dao.observeItems(list).first().filter { it.title.equals(name.trim(), ignoreCase = true) }.minByOrNull { it.checked }
}

/** Writes an item's quantity. */
class ShoppingListEntryUpdater(private val firestore: FirebaseFirestore) {
    suspend fun updateEntry(list: ShoppingList, entity: ShoppingListItem, amount: Float, type: String, label: String) {
        // Items are matched on their uuid field, not on the document id, under shoppinglists/{list
        // uuid}/shopping_list_items.
        val docs = firestore.collection("shoppinglists").document(list.uuid).collection("shopping_list_items")
            .whereEqualTo("uuid", entity.uuid).get().await()
        // Every matching document is updated; with no match, nothing is written and no error is
        // raised.
        for (doc in docs.documents) {
            // The quantity map and updatedAt go in one write per document; the writes are awaited
            // in turn, so a failure throws and stops the remaining documents.
            doc.reference.update("quantity", mapOf("value" to amount, "type" to type, "suffix" to label), "updatedAt", Timestamp.now()).await()
        }
    }
}

/** The Firestore connection the quantity templates (`shoppinglist_quantities`) are read over. */
class QuantityTypeSource(firestore: FirebaseFirestore) {
    val client = Client(Connection(firestore))

    class Client(val connection: Connection)

    /**
     * Documents that toObject returns null for are dropped; a values list [1, 2.5] gives templates
     * 1.0 and 2.5 that share one type, while a non-numeric value throws ClassCastException.
     */
    class Connection(val firestore: FirebaseFirestore) {
        /** Each quantity type with its template values, in the snapshot's order. */
        fun toQuantityTypes(snapshot: QuerySnapshot): Map<ShoppingListItemQuantityTypeTemplate, List<ShoppingListItemQuantityTemplate>> =
            snapshot.documents.mapNotNull { it.toObject<FirestoreShoppingListItemQuantityTypeTemplate>() }.associate { stored ->
                val type = ShoppingListItemQuantityTypeTemplate(stored.name, stored.order, stored.suffix, stored.type)
                // The stored values may arrive as doubles; read them as numbers.
                type to (stored.values as List<Any?>).map { ShoppingListItemQuantityTemplate((it as Number).toFloat(), type) }
            }
    }
}
