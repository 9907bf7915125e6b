/*
 * Fetches one shopping list by its id and maps it to the app model through the session.
 */
package app.suggestions

import app.shoppinglist.ShoppingList
import de.tellanex.core.data.shoppinglist.android.model.FirestoreShoppingList
import kotlinx.coroutines.tasks.await

class AddToListQuery(private val repository: ListDao, private val listId: String) {

    suspend operator fun invoke(): ShoppingList? {
        // A failed read becomes null instead of throwing, and so does a missing document that
        // toObject cannot build.
        val firestoreList =
            runCatching { repository.firestore.collection("shoppinglists").document(listId).get().await() }
                .getOrNull()
                ?.toObject(FirestoreShoppingList::class.java)

        return firestoreList?.let(repository.session::toShoppingList)
    }
}
