/*
 * Syncs the item's offer with the shopping list using handler variant 3; ResolveRegionsFlow
 * launches it after adding a mapped entry when quantity is zero.
 */
package app.itemsheet

import app.offers.actions.CouponShoppingListHandler
import app.offers.actions.OfferShoppingListHandler

/**
 * Syncs the shopping-list offer for [item] with handler variant 3.
 */
class RefreshRegionsTask(private val owner: ProductDetailViewModel, private val item: Item) {
    suspend fun run() = with(owner) {
        // Both handlers receive the same sync instance and the same variant number.
        shoppingListOfferSync.syncOffer(
            item.data,
            OfferShoppingListHandler(shoppingListOfferSync, 3),
            CouponShoppingListHandler(shoppingListOfferSync, 3)
        )
    }
}
