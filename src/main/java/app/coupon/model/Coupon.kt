/*
 * Defines the domain coupon as an immutable record of its texts, images, category, state and
 * dates, together with the enums that StatusMapper and CategoryMapper index by ordinal.
 */
package app.coupon.model

import app.model.DateRange
import app.model.Image
import java.time.Instant
import kotlinx.collections.immutable.ImmutableList

/**
 * A loyalty coupon of the user, as CouponMapper builds it from FirestoreLoyaltyCoupon.
 */
data class Coupon(
    val couponId: String,
    val images: ImmutableList<Image>,
    val order: Int,
    val couponTexts: CouponTexts,
    val category: CouponCategory,
    val status: CouponState,
    val initialAssignmentStatus: InitialAssignmentStatus,
    val redeemable: DateRange,
    val visibleFrom: Instant,
    val created: Instant,
    val updated: Instant?,
    val couponCode: String?
)

/**
 * Only headline is required and every other text may be null; the list card passes headline,
 * incentive, validity, articleDescription and grammature on to CouponCard.
 */
data class CouponTexts(
    val headline: String,
    val incentive: String?,
    val grammature: String?,
    val articleDescription: String?,
    val condition: String?,
    val redemption: String?,
    val explanation: String?,
    val redemptionConditions: String?,
    val remarks: String?,
    val validity: String?,
    val combinability: String?
)

/** Same order as FirestoreLoyaltyCoupon.CouponStates; PennyComposable chooses its label by ordinal. */
enum class CouponState { Available, AvailablePending, AvailableFailed, Activated, ActivatedPending, ActivatedFailed, Disabled }

/**
 * CategoryMapper picks an entry here by the stored category's ordinal, so reordering, inserting or
 * removing entries changes the category that every stored coupon maps to.
 */
enum class CouponCategory {
    Mission, Standard, HyperPersonalization, DesiredBrand, WeeklyDiscount, Goodwill, SuperCreditDay, SuperSavingsDay,
    Highlight, PennyApp
}

enum class InitialAssignmentStatus { Active, Assigned }
