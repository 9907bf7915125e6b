/*
 * Types the Lists screen's loaded state, pairing the active list with all user lists.
 */
package app.lists

import app.shoppinglist.ShoppingList
import kotlinx.collections.immutable.ImmutableList

data class Data(
    val activeList: ShoppingList,
    val userLists: ImmutableList<ShoppingList>
) : ListsUiState
