package app.offers2

import app.shoppinglist.ShoppingList
import hi.b_2
import ii.g_2

/**
 * Defaults describe the state before any list is loaded: no current list and no snackbar.
 */
data class ShoppingListState(
    val showShoppingListSwitchSnackbar: Boolean = false,
    val currentList: ShoppingList? = null,
    val lists: b_2 = g_2.b,
)
