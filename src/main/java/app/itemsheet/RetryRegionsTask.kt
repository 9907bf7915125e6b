/*
 * Syncs the item's offer using handler variant 2; ResolveRegionsFlow launches it after updating
 * list-cache entries for a non-zero quantity.
 */
package app.itemsheet

import app.offers.actions.CouponShoppingListHandler
import app.offers.actions.OfferShoppingListHandler

/**
 * Syncs the shopping-list offer for [item] with handler variant 2.
 */
class RetryRegionsTask(private val owner: ProductDetailViewModel, private val item: Item) {
    suspend fun run() = with(owner) {
        // ResolveSelectedRegion uses the same variant 2 when the write result's ordinal is 0.
        shoppingListOfferSync.syncOffer(
            item.data,
            OfferShoppingListHandler(shoppingListOfferSync, 2),
            CouponShoppingListHandler(shoppingListOfferSync, 2)
        )
    }
}
