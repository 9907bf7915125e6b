/*
 * Converts a Firestore loyalty coupon into the domain Coupon. Images and texts are copied
 * directly, and category and status go through the injected mappers. Timestamps go through
 * TimeConverter: the redemption bounds become local date-times and the other times become
 * instants.
 */
package app.coupon.mapping

import app.coupon.model.Coupon
import app.coupon.model.CouponTexts
import app.coupon.model.InitialAssignmentStatus
import app.model.DateRange
import app.model.Image
import time.TimeConverter
import de.tellanex.core.data.loyalty.android.coupon.model.FirestoreLoyaltyCoupon
import kotlinx.collections.immutable.toImmutableList

class CouponMapper(
    private val timeConverter: TimeConverter,
    private val statusMapper: StatusMapper,
    private val categoryMapper: CategoryMapper
) {

    fun toCoupon(coupon: FirestoreLoyaltyCoupon): Coupon {
        val images = coupon.images.map { Image(it.url) }.toImmutableList()
        // CouponTexts takes its eleven fields by position, so this argument order must match its
        // constructor; swapping two fields of the same type would still compile.
        val texts = CouponTexts(
            coupon.couponTexts.headline,
            coupon.couponTexts.incentive,
            coupon.couponTexts.grammature,
            coupon.couponTexts.articleDescription,
            coupon.couponTexts.condition,
            coupon.couponTexts.redemption,
            coupon.couponTexts.explanation,
            coupon.couponTexts.redemptionConditions,
            coupon.couponTexts.remarks,
            coupon.couponTexts.validity,
            coupon.couponTexts.combinability
        )

        // updated stays null when the source has none, while the other timestamps are converted
        // unconditionally.
        return Coupon(
            couponId = coupon.couponId,
            images = images,
            order = coupon.order,
            couponTexts = texts,
            category = categoryMapper.toDomain(coupon.couponCategory),
            status = statusMapper.toDomain(coupon.status),
            initialAssignmentStatus = when (coupon.initialAssignmentStatus) {
                // This when has no else branch, so as an expression it compiles only while these
                // two constants cover every value of the source status.
                FirestoreLoyaltyCoupon.InitialAssignmentStatus.ACTIVE -> InitialAssignmentStatus.Active
                FirestoreLoyaltyCoupon.InitialAssignmentStatus.ASSIGNED -> InitialAssignmentStatus.Assigned
            },
            redeemable = DateRange(timeConverter.toLocalDateTimeOf(coupon.redeemable.from), timeConverter.toLocalDateTimeOf(coupon.redeemable.until)),
            visibleFrom = TimeConverter.toInstant(coupon.visibleFrom),
            created = TimeConverter.toInstant(coupon.created),
            updated = coupon.updated?.let { TimeConverter.toInstant(it) },
            couponCode = coupon.code
        )
    }


}
