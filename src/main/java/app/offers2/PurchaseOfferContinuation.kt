/*
 * Adds an offer to the current shopping list. It loads the list and the offer, reuses or builds
 * the list item, adds it, records the action and sets the result flag. A missing list or offer
 * ends the call before any change.
 */
package app.offers2

import app.shoppinglist.ShoppingListItem
import app.shoppinglist.ShoppingListType
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

suspend fun CoroutineScope.purchaseOffer(
    viewModel: RaffleViewModel, offerId: String
) {
    val list = viewModel.listProvider.current(false) ?: return
    val offer = viewModel.firebaseSource.offer(offerId).first() ?: return
    // Builds a new item from the offer when the list has none for it yet.
    val item = viewModel.loyaltySource.entry(list, offerId)
        ?: run {
            // Payback offers get the Payback type and all others get the Offer type, and the first
            // image, if any, becomes the item image.
            val type = if (offer.isPaybackType) ShoppingListType.Payback else ShoppingListType.Offer
            ShoppingListItem(
                offer.uuid, type, offer.title, offer.images.firstOrNull(),
                offer.regions, offer.flag, offer.valid, Instant.now(), null, false
            )
        }
    val result = viewModel.shoppingListAdder.add(list, item)
    viewModel.actionTracker.track()
    viewModel.shoppingListResult.value = true
    // Only a successful add remembers the item as lastAddedItem and raises the shopping list
    // event.
    when (result) {
        AddResult.Added -> {
            viewModel.notifier.q(offer)
            viewModel.lastAddedItem = item
            viewModel.shoppingListEvent()
        }
        else -> viewModel.notifier.u(offer)
    }
}
