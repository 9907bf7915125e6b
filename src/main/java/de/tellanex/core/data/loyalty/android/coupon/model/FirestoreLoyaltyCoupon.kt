package de.tellanex.core.data.loyalty.android.coupon.model

import androidx.annotation.Keep
import de.tellanex.core.data.common.android.firestore.FirestoreDateRange
import de.tellanex.core.data.common.android.firestore.FirestoreImage
import com.google.firebase.Timestamp as FirestoreTimestamp
import java.util.Date

/**
 * Firestore representation for a loyalty coupon.
 *
 * This data class is annotated with @Keep so that it is not obfuscated.
 */
@Keep
data class FirestoreLoyaltyCoupon(
    val couponId: String = "", // Unique identifier for the coupon.
    val images: List<FirestoreImage> = emptyList(), // List of images associated with the coupon.
    val order: Int = 0, // The order of the coupon.
    val couponTexts: CouponTexts = CouponTexts(), // Texts and descriptions of the coupon.
    val couponCategory: CouponCategory = CouponCategory.STANDARD, // The category of the coupon.
    val status: CouponStates = CouponStates.DISABLED, // The current state of the coupon (e.g., AVAILABLE, ACTIVATED).
    val initialAssignmentStatus: InitialAssignmentStatus =
        InitialAssignmentStatus.ASSIGNED, // The initial assignment status.
    val redeemable: FirestoreDateRange =
        FirestoreDateRange(), // The date range for which the coupon can be redeemed.
    val visibleFrom: FirestoreTimestamp =
        FirestoreTimestamp(Date()), // The timepoint from when the coupon becomes visible.
    val created: FirestoreTimestamp = FirestoreTimestamp(Date()), // Timestamp of when the coupon was created.
    val updated: FirestoreTimestamp? = null, // Timestamp of the last update, can be null.
    val code: String? = null // An optional code for the coupon.
) {
    /**
     * Represents the various textual components of a coupon.
     */
    @Keep
    data class CouponTexts(
        val headline: String = "", // The main headline of the coupon.
        val incentive: String? = "", // The incentive text.
        val grammature: String? = "", // The grammature of the article.
        val articleDescription: String? = "", // Description of an associated article.
        val condition: String? = "", // Conditions for the coupon.
        val redemption: String? = "", // Redemption text of the coupon.
        val explanation: String? = "", // Explanation of the coupon.
        val redemptionConditions: String? = "", // The redemption conditions for the coupon.
        val remarks: String? = "", // Remarks about the coupon.
        val validity: String? = "", // Information about the validity.
        val combinability: String? = "" // Whether the coupon can be combined with others.
    )

    /**
     * Represents the possible states of a coupon.
     */
    @Keep
    enum class CouponStates {
        /**
         * Firestore maps enum fields by their constant names, so renaming or removing a constant
         * makes documents holding the old name fail to map. A document with no status field gets
         * DISABLED from the constructor default. Pending and failed states sit beside their base
         * state, so each transition can be shown while in progress and after it fails.
         */
        AVAILABLE, // The coupon is available.
        AVAILABLE_PENDING, // Making the coupon available is pending.
        AVAILABLE_FAILED, // Making the coupon available failed.
        ACTIVATED, // The coupon has been activated.
        ACTIVATED_PENDING, // The activation is pending.
        ACTIVATED_FAILED, // The activation failed.
        DISABLED // The coupon is disabled.
    }

    /**
     * Represents the possible initial assignment statuses of a coupon.
     */
    @Keep
    enum class InitialAssignmentStatus { ACTIVE, ASSIGNED }

    /**
     * Represents the different categories of coupons.
     */
    @Keep
    enum class CouponCategory {
        /**
         * Categories are also stored and read by constant name, so each name here must match the
         * string used in the documents exactly. Adding a constant is harmless for existing data.
         * Renaming one breaks mapping for every coupon that uses the old name. A missing category
         * field falls back to STANDARD, and the declaration order has no effect on how values are
         * mapped.
         */
        MISSION,
        STANDARD,
        HYPER_PERSONALIZATION,
        DESIRED_BRAND,
        WEEKLY_DISCOUNT,
        GOODWILL,
        SUPER_CREDIT_DAY,
        SUPER_SAVINGS_DAY,
        HIGHLIGHT,
        PENNY_APP
    }
}
