/*
 * Marks an invitation as accepted by the current user. It reads the invitation, checks that it
 * maps and that a user id is cached, and then writes the accepting user's id and name onto the
 * same document.
 */
package app.suggestions

import de.tellanex.core.data.shoppinglist.android.model.FirestoreShoppingListInvitation
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.tasks.await

class JoinListQuery(private val repository: ListDao, private val invitationId: String, private val acceptedUserName: String) {

    suspend operator fun invoke(): Boolean {
        val doc = repository.firestore
            .collection("shoppinglists_invitations")
            .document(invitationId)
        val firestoreInvitation = runCatching { doc.get().await() }
            .getOrNull()
            ?.toObject(FirestoreShoppingListInvitation::class.java)
        val invitation = firestoreInvitation?.let(repository.settings::toInvitation)

        // Only the first emitted user id is used, and a null id makes the join return false.
        val currentUserId = repository.listCache.userIdFlow().first() as String?
        if (invitation == null || currentUserId == null) {
            return false
        }

        // update changes only these two fields and leaves the rest of the invitation as it is.
        doc.update(mapOf("acceptedUserId" to currentUserId, "acceptedUserName" to acceptedUserName))
            .await()

        return true
    }
}
