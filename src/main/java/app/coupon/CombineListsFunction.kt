package app.coupon

import app.shoppinglist.ShoppingListItem
import coupon.Coupon

/** Pairs the coupon list with the shopping list items. */
object CombineListsFunction :
    suspend (List<Coupon>, List<ShoppingListItem>) -> Pair<List<Coupon>, List<ShoppingListItem>> {
    /**
     * Pure pass-through: both lists are returned unchanged, with no filtering or matching.
     */
    override suspend fun invoke(
        coupons: List<Coupon>,
        shoppingListItems: List<ShoppingListItem>
    ): Pair<List<Coupon>, List<ShoppingListItem>> {
        return Pair(coupons, shoppingListItems)
    }
}
