/*
 * Adds the raffle prize to the shopping list when addToList is true, or else removes it by uuid,
 * and calls the matching tracker before each list change.
 */
package app.coupon

import app.image.CouponImage
import app.prize.RafflePrize
import app.shoppinglist.ShoppingListItem
import app.shoppinglist.ShoppingListItemType
import java.time.Instant

class RafflePrizeUpdater(
    private val owner: RewardsViewModel,
    private val addToList: Boolean,
    private val prize: RafflePrize
) {

    suspend fun update() {
        // Returns early on a null list, so no tracking or change happens.
        val list = owner.shoppingListSource.loadList(false) ?: return
        if (addToList) {
            owner.messenger.holder.trackers.addTracker.addRafflePrizeToList(prize)
            // The new item reuses the prize uuid as its id, the same key that removal passes, and
            // starts unchecked with the current time.
            val items = listOf(
                ShoppingListItem(
                    id = prize.uuid,
                    itemType = ShoppingListItemType.RafflePrize,
                    title = prize.title,
                    image = CouponImage(prize.heroImage.url),
                    tags = listOf(),
                    cost = null,
                    reward = null,
                    time = Instant.now(),
                    note = null,
                    checked = false,
                )
            )
            owner.shoppingListItemAdder.add(list, items, true)
        } else {
            owner.messenger.holder.trackers.removeTracker.removeRafflePrizeFromList(prize)
            owner.shoppingListCache.invoke(list, listOf(prize.uuid))
        }
    }
}
