/*
 * Holds a list's name, items and sharing and multi-select flags, with helpers that split items by
 * their checked flag and count selected ones.
 */
package app.home.screen

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

data class ShoppingList(
    val listName: String? = null,
    val items: ImmutableList<Item> = persistentListOf(),
    val isShared: Boolean = false,
    val isMultiSelectMode: Boolean = false
) {

    // Get filtered unchecked product
    fun getUncheckedItems(): ImmutableList<Item> {
        // Keeps the original order and returns a new immutable list.
        return this.items.filter { item -> !item.data.checked }.toImmutableList()
    }

    // Get filtered checked product
    fun getCheckedItems(): ImmutableList<Item> {
        return this.items.filter { item -> item.data.checked }.toImmutableList()
    }

    // Number of selected items
    fun countSelected(): Int {
        // Counts the selection flag, not the checked flag, and gives zero for an empty list.
        return items.count { item -> item.selected }
    }
}
