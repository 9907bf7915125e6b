/*
 * Immutable value for one coupon: display text, discount, images, validity range, sort order, and
 * optional price and discount-label details.
 */
package coupon

import app.model.DateRange
import kotlinx.collections.immutable.ImmutableList

/**
 * endPrice, lowestRecentPrice and labeling are nullable and may be absent.
 */
data class Coupon(
    val uuid: String,
    val internalId: String,
    val title: String,
    val subtitle: String,
    val description: String,
    val type: CouponType,
    val discount: String,
    val images: ImmutableList<String>,
    val color: String,
    val dateRange: DateRange,
    val icon: String,
    val disclaimer: String,
    val order: Int,
    val endPrice: Int?,
    val lowestRecentPrice: String?,
    val labeling: Labeling?
)
