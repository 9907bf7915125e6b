/*
 * Links an invitation id to the shopping list it is for.
 */
package app.shoppinglist

import java.time.Instant

data class ShoppingListInvitation(
    val inviteId: String,
    val shoppingListId: String,
    val createdAt: Instant,
)
