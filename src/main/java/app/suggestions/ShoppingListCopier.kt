/*
 * Copies a shopping list into a new document that only the current user owns. The list is rebuilt
 * from the given model with the generated document id, and the user becomes its only admin and
 * member. After that, a user entry is written under it, and the stored document is read back and
 * converted. The result is null when no user id is cached or the read-back fails.
 */
package app.suggestions

import app.shoppinglist.ShoppingList
import de.tellanex.core.data.shoppinglist.android.model.FirestoreShoppingList
import de.tellanex.core.data.shoppinglist.android.model.FirestoreShoppingListUser
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.tasks.await
import time.TimeConverter

class ShoppingListCopier(
    private val repository: ListDao,
    private val shoppingList: ShoppingList,
) {

    suspend operator fun invoke(): ShoppingList? {
        val userId =
            repository.listCache.userIdFlow().first() as String? ?: return null

        val shoppingListDoc = repository.firestore
            .collection("shoppinglists")
            .document()

        val newShoppingList = with(shoppingList) {
            FirestoreShoppingList(
                uuid, title, TimeConverter.fromInstant(createdAt),
                adminIds, userIds,
            ).copy(
                adminIds = listOf(userId),
                userIds = listOf(userId),
            )
        }
        // The uuid field takes the generated document id so that the stored record matches its own
        // document.
        val newShoppingListWithUuid = newShoppingList.copy(uuid = shoppingListDoc.id)
        shoppingListDoc.set(newShoppingListWithUuid).await()

        shoppingListDoc
            .collection("shopping_list_users")
            .document(userId)
            .set(FirestoreShoppingListUser(userId, null, true))
            .await()

        // Errors from the two earlier awaited writes still throw, and only a failure in this
        // read-back is turned into null.
        return try {
            shoppingListDoc
                .get()
                .await()
                .toObject(FirestoreShoppingList::class.java)
                ?.let(repository.session::toShoppingList)
        } catch (e: Throwable) {
            null
        }
    }
}
