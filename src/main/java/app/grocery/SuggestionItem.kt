/*
 * Pairs a shopping list entity with a flag that marks whether it is already added.
 */
package app.grocery

import app.shoppinglist.ShoppingListEntity

class SuggestionItem(val isAdded: Boolean, val entity: ShoppingListEntity) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuggestionItem) return false
        if (this.isAdded != other.isAdded) return false
        if (this.entity != other.entity) return false
        return true
    }

    /**
     * Boolean hashes are 1231 for true and 1237 for false, so with entity hash 10, true gives
     * 10+38161 = 38171.
     */
    override fun hashCode(): Int =
        this.entity.hashCode() + this.isAdded.hashCode() * 31

    override fun toString(): String =
        "Item(isAdded=" + this.isAdded + ", entity=" + this.entity + ")"
}
