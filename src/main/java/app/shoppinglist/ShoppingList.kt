/*
 * Holds a shopping list along with the ids of its admins and users.
 */
package app.shoppinglist

import java.time.Instant

data class ShoppingList(
    val uuid: String,
    val title: String,
    val createdAt: Instant,
    val adminIds: List<String>,
    val userIds: List<String>,
)
