package app.itemsheet

import app.offers.actions.CouponShoppingListHandler
import app.offers.actions.OfferShoppingListHandler
import kotlin.NoWhenBranchMatchedException

class ResolveSelectedRegion(
    private val owner: ProductDetailViewModel,
    private val name: String,
) {
    /**
     * Resolves the shopping list and looks up the item whose id is [name] in the
     * loaded UI state and its list entry. Returns silently when any of these is
     * missing; otherwise writes the entry and syncs the offer with the handler
     * variant chosen by the write result.
     */
    suspend fun run(): Unit = with(owner) {
        val listResolver = owner.listResolver
        val list = listResolver.resolveList(false) ?: return
        val allItems = uiState.value.pages.flatMap { it.items }
        // Searches every loaded page, and the first item with a matching uuid wins if duplicates
        // exist.
        val selectedItem = allItems.firstOrNull { it.data.uuid == name } ?: return
        val item = selectedItem.data
        // A missing list entry stops before any write, so no sync runs.
        val added = itemLookup.findEntry(list, name) ?: return
        val result = listItemWriter.writeEntry(list, added)
        val sync = shoppingListOfferSync
        // Write result ordinal 0 syncs with variant 2 and ordinal 1 with variant 0; any other
        // ordinal throws NoWhenBranchMatchedException.
        when (result.ordinal) {
            0 -> sync.syncOffer(item, OfferShoppingListHandler(sync, 2), CouponShoppingListHandler(sync, 2))
            1 -> sync.syncOffer(item, OfferShoppingListHandler(sync, 0), CouponShoppingListHandler(sync, 0))
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
