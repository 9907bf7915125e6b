/*
 * Every field has a default (no snackbar, no current list and an empty persistent list), so
 * ShoppingListState() gives the empty state.
 */
package app.offers2

import app.shoppinglist.ShoppingList
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class ShoppingListState(
    val showShoppingListSwitchSnackbar: Boolean = false,
    val currentList: ShoppingList? = null,
    val lists: ImmutableList<ShoppingList> = persistentListOf(),
)
