/*
 * Fetches one invitation document by its id and maps it to the app invitation model through the
 * settings converter.
 */
package app.suggestions

import de.tellanex.core.data.shoppinglist.android.model.FirestoreShoppingListInvitation
import app.shoppinglist.ShoppingListInvitation
import kotlinx.coroutines.tasks.await

class FindCodeQuery(private val repository: ListDao, private val invitationId: String) {

    suspend operator fun invoke(): ShoppingListInvitation? {
        // runCatching swallows read errors, so a failed fetch and an absent document both end as a
        // null result.
        val firestoreInvitation =
            runCatching { repository.firestore.collection("shoppinglists_invitations").document(invitationId).get().await() }
                .getOrNull()
                ?.toObject(FirestoreShoppingListInvitation::class.java)

        return firestoreInvitation?.let(repository.settings::toInvitation)
    }
}
