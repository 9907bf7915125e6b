/*
 * Holds one shopping list entry along with its expiry check and type-label rule.
 */
package app.shoppinglist

import app.image.CouponImage
import app.model.DateRange
import java.time.Instant
import java.time.LocalDateTime

data class ShoppingListItem(
    val uuid: String,
    val type: ShoppingItemType,
    val title: String,
    val image: CouponImage?,
    val regions: List<String>,
    val flag: String?,
    val dateRange: DateRange?,
    val updatedAt: Instant,
    val quantity: Quantity?,
    val checked: Boolean,
) {
    /**
     * The item is expired when the date range's end lies before the current local time. A missing
     * range counts as not expired.
     */
    val isExpired get() = dateRange?.to?.isBefore(LocalDateTime.now()) ?: false

    /** Prizes and coupons are badged with their type; other items with their start date. */
    fun hasTypeLabel() = type == ShoppingItemType.RafflePrize || type == ShoppingItemType.Coupon || type == ShoppingItemType.Payback

    companion object {
        /**
         * Used as a fallback: one unit of type AMOUNT with suffix x.
         */
        val DEFAULT_QUANTITY = Quantity(1f, "AMOUNT", "x")
    }
}
