/*
 * Converts a stored coupon category to the domain category by its position alone.
 */
package app.coupon.mapping

import app.coupon.model.CouponCategory
import de.tellanex.core.data.loyalty.android.coupon.model.FirestoreLoyaltyCoupon

/** Maps the stored coupon category to the domain category (both enums keep one order). */
class CategoryMapper {
    /**
     * Example: the stored entry at ordinal 2 becomes CouponCategory.HyperPersonalization; an
     * ordinal past the last domain entry throws IndexOutOfBoundsException.
     */
    fun toDomain(category: FirestoreLoyaltyCoupon.CouponCategory): CouponCategory =
        CouponCategory.entries[category.ordinal]
}
