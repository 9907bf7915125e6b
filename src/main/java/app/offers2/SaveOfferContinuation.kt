/*
 * If an item was added last, passes it with both lists to addOffer, then observes the given list
 * either way.
 */
package app.offers2

import app.shoppinglist.ShoppingList
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.saveOffer(
    viewModel: RaffleViewModel, offer: ShoppingList, fallback: ShoppingList
) {
    viewModel.lastAddedItem?.let { viewModel.addOffer(fallback, offer, it) }
    viewModel.shoppingListSource.observe(offer)
}
