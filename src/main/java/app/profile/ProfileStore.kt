/*
 * Keeps the user's suggestion favourites in Firestore under the signed-in uid. It reads them live,
 * ordered by click count, and counts a click by reading the stored count and writing a new
 * document. With no uid, reads give an empty list and writes do nothing.
 */
package app.profile

import app.shoppinglist.ShoppingListEntity
import app.shoppinglist.ShoppingListProductSuggestionFavorite
import app.shoppinglist.ShoppingListProductSuggestionItem
import app.suggestions.ListDao
import com.google.firebase.Timestamp
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.snapshots
import com.google.firebase.firestore.ktx.toObject
import de.tellanex.core.data.shoppinglist.android.model.FirestoreShoppingListProductSuggestionFavorite
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.tasks.await

/** The user's suggestion favourites (users/{uid}/user-suggestion-favorites), most clicked first. */
class ProfileStore(private val dao: ListDao) {
    /**
     * null when listCache has no uid; every caller falls back on that null.
     */
    private fun favorites() = dao.listCache.uid?.let { dao.firestore.collection("users").document(it).collection("user-suggestion-favorites") }

    /**
     * Each snapshot is mapped again in full; documents that do not deserialize are skipped, and
     * the order by clicks, highest first, is kept. With no uid this is a single empty list.
     */
    fun observeFavorites(): Flow<List<ShoppingListProductSuggestionFavorite>> =
        favorites()?.orderBy("clicks", Query.Direction.DESCENDING)?.snapshots()
            ?.map { snapshot -> snapshot.documents.mapNotNull { it.toObject<FirestoreShoppingListProductSuggestionFavorite>()?.let(dao.session::map) } }
            ?: flowOf(emptyList())

    /** One more click on a suggestion or favourite; a first click makes it a favourite. */
    suspend fun updateFavorite(suggestion: ShoppingListEntity) {
        // Both supported types give the same four fields through a list, so each value is Any and
        // is cast back below; other entity types end the call without writing.
        val (uuid, order, custom, quantityType) = when (suggestion) {
            is ShoppingListProductSuggestionItem -> listOf(suggestion.uuid, suggestion.order, suggestion.isCustom, suggestion.defaultQuantityType)
            is ShoppingListProductSuggestionFavorite -> listOf(suggestion.uuid, suggestion.order, suggestion.isCustom, suggestion.defaultQuantityType)
            else -> return
        }
        // The favourite's document id is the suggestion's uuid, so clicking an existing favourite
        // updates it instead of adding another.
        val ref = favorites()?.document(uuid as String) ?: return
        // A missing document counts as 0 clicks, so a first click stores 1; a stored 4 becomes 5.
        val clicks = ref.get().await().toObject<FirestoreShoppingListProductSuggestionFavorite>()?.clicks ?: 0
        val item = FirestoreShoppingListProductSuggestionFavorite.Item(uuid, suggestion.name, suggestion.imageUrl, order as Int, quantityType as String)
        // set replaces the whole document, item and timestamp included, each time.
        ref.set(FirestoreShoppingListProductSuggestionFavorite(item, Timestamp.now(), clicks + 1, custom as Boolean)).await()
    }
}
