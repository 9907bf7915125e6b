/*
 * Groups offers under a category with its images, tags, order and date ranges, and reports whether
 * a tag matches loyalty.
 */
package app.offers

import common.CouponImage
import common.DateRange
import ei.j_2
import hi.b_2

/**
 * Its date ranges use common.DateRange, not the app.model.DateRange used by the other offer types.
 */
data class OfferCategory (
    val id: String,
    val color: String,
    val heroBackgroundImage: CouponImage,
    val iconImage: CouponImage,
    val categoryImage: CouponImage,
    val offers: b_2<Offer>,
    val order: Int,
    val tags: b_2<String>,
    val title: String,
    val valid: DateRange,
    val visible: DateRange
) {
    // Checks the tags against "loyalty", ignoring case.
    fun hasLoyaltyTag(): Boolean {
        return tags.any { j_2.i0(it, "loyalty", true) }
    }
}
