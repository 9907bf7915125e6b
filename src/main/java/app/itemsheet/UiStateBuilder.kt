/*
 * Builds the viewer's UiState as the view model's combine step, from the latest region pair,
 * active list items, coach-mark flag and quantity-button preference. Each brochure page becomes a
 * Page whose items are sorted with BrochureItemComparator and annotated with their list quantity
 * and on-list status, matched by uuid.
 */
package app.itemsheet

import app.brochure.BrochureRegion
import app.shoppinglist.ShoppingListItem
import kotlinx.collections.immutable.toPersistentList

class UiStateBuilder(
    private val viewModel: ProductDetailViewModel,
) : suspend (Pair<String, BrochureRegion?>, List<ShoppingListItem>, Boolean, Boolean) -> UiState {

    override suspend fun invoke(
        regionPair: Pair<String, BrochureRegion?>,
        shoppingItems: List<ShoppingListItem>,
        isCoachMarkDue: Boolean,
        isQuantityVisible: Boolean,
    ): UiState {
        val (region, brochureRegion) = regionPair
        val brochurePages = brochureRegion?.pages ?: emptyList()
        val hasItems = brochurePages.flatMap { it.items }.isNotEmpty()
        // A missing region is the error case: pages then come out empty, and isLoading is still
        // false.
        val isError = (brochureRegion == null)
        val regionId = brochureRegion?.regionId ?: ""
        val pages = (brochureRegion?.pages ?: emptyList()).map { page ->
            Page(
                index = page.index,
                image = page.imageUrl,
                items = page.items.sortedWith(BrochureItemComparator()).map { brochureItem ->
                    val shoppingItem = shoppingItems.firstOrNull { it.uuid == brochureItem.uuid }
                    // An entry checked off the list keeps its quantity but does not count as on
                    // the list. For example, a checked entry of quantity 2 gives quantity 2 and
                    // isOnShoppingList false. With duplicate uuids, the quantity comes from the
                    // first match.
                    Item(
                        brochureItem = brochureItem,
                        quantity = shoppingItem?.quantity?.value?.toInt() ?: 0,
                        isOnShoppingList = shoppingItems.any { it.uuid == brochureItem.uuid && !it.checked },
                    )
                }.toPersistentList(),
            )
        }.toPersistentList()
        // The item hint is due while the coach mark is and the region has items to reveal.
        return UiState(
            isLoading = false,
            isError = isError,
            regionOwner = region,
            regionId = regionId,
            pages = pages,
            showRevealHint = hasItems && isCoachMarkDue,
            quantityVisible = isQuantityVisible,
        )
    }
}
