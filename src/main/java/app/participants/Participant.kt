/*
 * One displayed list member: label, underlying user, and self/admin flags.
 */
package app.participants

import app.shoppinglist.ShoppingListUser

data class Participant(
    val displayName: String,
    val model: ShoppingListUser,
    val isYourself: Boolean,
    val isAdmin: Boolean
)
