/*
 * Creates an invitation document with a generated id, stores that id and the given list's uuid in
 * it, and returns the converted invitation.
 */
package app.suggestions

import app.shoppinglist.ShoppingList
import app.shoppinglist.ShoppingListInvitation
import de.tellanex.core.data.shoppinglist.android.model.FirestoreShoppingListInvitation
import kotlinx.coroutines.tasks.await

class InvitationCreator(private val repository: ListDao, private val user: ShoppingList) {

    suspend operator fun invoke(): ShoppingListInvitation {
        val doc = repository
            .firestore
            .collection("shoppinglists_invitations")
            .document()

        val invitation = FirestoreShoppingListInvitation(doc.id, user.uuid)
        // Because the write is awaited, a failed store throws here before any invitation is
        // returned.
        doc.set(invitation).await()

        return repository.settings.toInvitation(invitation)
    }
}
