/*
 * Holds the data a list screen shows as one ListScreenState value.
 */
package app.viewmodel2

import app.shoppinglist.ShoppingList
import kotlinx.collections.immutable.ImmutableList

data class ListState(
    val list: ShoppingList,
    val shareableItems: ImmutableList<Any>,
    val isShared: Boolean,
    val isAdmin: Boolean,
    val isSingleList: Boolean
) : ListScreenState {
    /**
     * toString prints the value as Data(...) rather than by the class name.
     */
    override fun toString(): String =
        "Data(list=$list, shareableItems=$shareableItems, isShared=$isShared, isAdmin=$isAdmin, isSingleList=$isSingleList)"
}
