/*
 * Pairs a raffle prize with whether it is already on the shopping list.
 */
package app.coupon

import app.prize.RafflePrize

data class Prize(val data: RafflePrize, val isAddedToShoppingList: Boolean)
