/*
 * Converts a Firestore shopping-list invitation into the domain ShoppingListInvitation by copying
 * both ids and turning createdAt into an Instant through TimeConverter.
 */
package app.invite.mapper

import app.shoppinglist.ShoppingListInvitation
import time.TimeConverter
import de.tellanex.core.data.shoppinglist.android.model.FirestoreShoppingListInvitation

class InvitationMapper(
    @JvmField val dateConverter: TimeConverter
) {
    fun toDomain(invitation: FirestoreShoppingListInvitation) = ShoppingListInvitation(
        inviteId = invitation.inviteId,
        shoppingListId = invitation.shoppingListId,
        createdAt = TimeConverter.toInstant(invitation.createdAt)
    )
}
