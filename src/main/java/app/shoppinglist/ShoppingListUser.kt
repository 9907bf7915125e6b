/*
 * An immutable record of a shopping-list member with an optional name and an admin flag.
 */
package app.shoppinglist

data class ShoppingListUser(
    val uuid: String,
    val name: String?,
    val isAdmin: Boolean,
)
