/*
 * A favourite product suggestion with a click count and a default quantity type, which also serves
 * as a CouponTab.
 */
package app.shoppinglist

import java.time.Instant

data class ShoppingListProductSuggestionFavorite(
    val uuid: String,
    override val name: String,
    override val imageUrl: String?,
    val order: Int,
    val updated: Instant,
    val clicks: Int,
    val isCustom: Boolean,
    val defaultQuantityType: String,
) : CouponTab
