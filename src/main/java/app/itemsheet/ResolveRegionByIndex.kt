package app.itemsheet

import app.coach.ListAction

class ResolveRegionByIndex(
    private val owner: ProductDetailViewModel,
    private val pageIndex: Int,
) {
    /**
     * Dispatches the brochure shopping-list add action, then runs [ResolveRegionsFlow]
     * for the first item of the page at [pageIndex]. Nothing else happens when there
     * is no such page or item.
     */
    suspend fun run() = with(owner) {
        // Dispatch happens even when the page index is out of range or the page is empty.
        listActions.dispatch(ListAction.BrochureShoppingListAdd)
        val page = uiState.value.pages.getOrNull(pageIndex)
        // Only the first item of the page is used; later items are ignored.
        val item = page?.items?.firstOrNull()
        if (item != null) ResolveRegionsFlow(owner, item).run()
    }
}
