/*
 * Describes the brochure item sheet's screen state: a region's pages, each with its items and
 * their list quantities, plus flags for loading, error, quantity display and the coach mark.
 * BrochureItemComparator sorts items by their brochure order.
 */
package app.itemsheet

import app.brochure.BrochureItem
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

/** The brochure pages of a region with the items of each page and their quantity on the list. */
data class UiState(
    val isLoading: Boolean = true,
    val isError: Boolean = false,
    val regionOwner: String = "",
    val regionId: String = "",
    val pages: PersistentList<Page> = persistentListOf(),
    val quantityVisible: Boolean = false,
    val showRevealHint: Boolean = false,
) {
    /** The item sheet opens and closes once the region's pages are there. */
    val isEditable: Boolean get() = !isLoading && !isError
}

/**
 * One brochure page with its image and its items.
 */
data class Page(
    val index: Int,
    val image: String,
    val items: PersistentList<Item>,
) {
    /**
     * Mirrors index, so pages with the same index share an id.
     */
    val id: Int get() = index
}

/** A page's offer or coupon; [quantity] is 0 while it is not on the active list. */
data class Item(
    val brochureItem: BrochureItem,
    val quantity: Int,
    val isOnShoppingList: Boolean,
)

/** Items in their brochure order. */
class BrochureItemComparator : Comparator<BrochureItem> {
    /**
     * Lower order comes first, and equal orders compare as 0.
     */
    override fun compare(a: BrochureItem, b: BrochureItem): Int = a.order.compareTo(b.order)
}
