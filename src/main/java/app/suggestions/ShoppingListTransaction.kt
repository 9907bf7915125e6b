/*
 * Deletes a shopping list together with its user and item subcollections. The subcollection
 * documents are fetched first, and then all deletions run inside one Firestore transaction.
 */
package app.suggestions

import app.shoppinglist.ShoppingList
import com.google.firebase.firestore.Transaction
import kotlinx.coroutines.tasks.await

class ShoppingListTransaction(
    private val repository: ListDao,
    private val shoppingList: ShoppingList,
) {

    suspend operator fun invoke(): Transaction {
        val old = repository.firestore
            .collection("shoppinglists")
            .document(shoppingList.uuid)

        val userDocs = old.collection("shopping_list_users").get().await()
        val itemDocs = old.collection("shopping_list_items").get().await()

        // The lambda's last expression deletes the list itself, and that Transaction is what the
        // awaited call returns.
        return repository.firestore
            .runTransaction {
                for (userDoc in userDocs.documents) {
                    it.delete(userDoc.reference)
                }
                for (itemDoc in itemDocs.documents) {
                    it.delete(itemDoc.reference)
                }
                it.delete(old)
            }
            .await()
    }
}
