/*
 * Adds one brochure item, found by matching imageUrl against item uuids in the view model's
 * current page state, to the resolved shopping list. It then syncs the offer with an action that
 * depends on whether the add created the entry. The steps run in order: resolve the list, find the
 * item, add it, wait for the final state, then sync. No list or no matching item ends the call
 * with nothing changed.
 */
package app.itemsheet

import app.offers.actions.CouponShoppingListHandler
import app.offers.actions.OfferShoppingListHandler
import app.shoppinglist.usecase.BrochureAddState
import kotlinx.coroutines.CoroutineScope

class ProductImageSelector(
    private val viewModel: ProductDetailViewModel,
    private val imageUrl: String,
) : SuspendingAction {

    override suspend fun invoke(scope: CoroutineScope) {
        val list = viewModel.listResolver.resolveList(forceRefresh = false) ?: return

        val byUuid = viewModel.uiState.value.pages
            .flatMap { it.items }
            .firstOrNull { it.data.uuid == imageUrl }
            ?.data
            ?: return

        val existing = viewModel.remoteRegistry.findItem(list, imageUrl)
        // An entry already on the list is reused; otherwise one is built from the brochure item.
        val shoppingItem = existing ?: viewModel.errorHandler.toShoppingListItem(byUuid)

        val brochureState = viewModel.resultAdapter.addToShoppingList(
            list = list,
            item = shoppingItem,
        )

        viewModel.apiClient.awaitFinalState()

        // Created syncs with action 3 and AlreadyExists with action 1, the same codes
        // changeQuantity uses for add and increase.
        when (brochureState) {
            BrochureAddState.Created -> viewModel.shoppingListOfferSync.syncOffer(
                brochureItem = byUuid,
                offerAction = OfferShoppingListHandler(viewModel.shoppingListOfferSync, 3),
                couponAction = CouponShoppingListHandler(viewModel.shoppingListOfferSync, 3),
            )
            BrochureAddState.AlreadyExists -> viewModel.shoppingListOfferSync.syncOffer(
                brochureItem = byUuid,
                offerAction = OfferShoppingListHandler(viewModel.shoppingListOfferSync, 1),
                couponAction = CouponShoppingListHandler(viewModel.shoppingListOfferSync, 1),
            )
        }
    }
}
