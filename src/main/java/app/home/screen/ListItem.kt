/*
 * Pairs a shopping list item with its on-screen selection flag.
 */
package app.home.screen

import app.shoppinglist.ShoppingListItem

data class Item(
    val data: ShoppingListItem,
    val selected: Boolean
)
