/*
 * Turns one Firestore coupon document into the app's Coupon model, reading each field by name and
 * filling gaps with defaults.
 */
package app.offers.data

import app.model.DateRange
import com.google.firebase.firestore.FirebaseFirestore
import coupon.Coupon
import coupon.CouponType
import coupon.Label
import coupon.Labeling
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.tasks.await

/** Reads a coupon of the Firestore "coupons" collection by its uuid. */
class CouponLoader(private val firestore: FirebaseFirestore) {

    /**
     * Suspends on a one-time query by the "uuid" field and uses the first match; no match gives
     * null.
     */
    suspend fun loadCoupon(uuid: String): Coupon? {
        // If several documents share the uuid, only the first one returned is read.
        val document = firestore.collection("coupons").whereEqualTo("uuid", uuid).get().await().documents.firstOrNull() ?: return null
        // Image entries without a string "url" are dropped; a missing "images" field gives an
        // empty list.
        @Suppress("UNCHECKED_CAST")
        val images = (document.get("images") as List<Map<String, Any?>>?).orEmpty().mapNotNull { it["url"] as String? }
        // Only labeling.discount is read; without it, labeling is null.
        @Suppress("UNCHECKED_CAST")
        val discountLabel = (document.get("labeling") as Map<String, Any?>?)?.get("discount") as Map<String, Any?>?
        val zone = ZoneId.systemDefault()
        // validFrom and validUntil are epoch milliseconds.
        fun time(field: String) = document.getLong(field)?.let { LocalDateTime.ofInstant(Instant.ofEpochMilli(it), zone) }
        // Missing text fields become empty strings, and an unknown or missing type becomes
        // Discount. A missing validFrom gives LocalDateTime.MIN and a missing validUntil gives
        // LocalDateTime.MAX, so the range is open on that side: with only validUntil set, the
        // coupon runs from the earliest time up to that instant. A missing order becomes 0, and a
        // missing endPrice stays null.
        return Coupon(
            uuid = uuid,
            internalId = document.getString("internalId").orEmpty(),
            title = document.getString("title").orEmpty(),
            subtitle = document.getString("subtitle").orEmpty(),
            description = document.getString("description").orEmpty(),
            type = when (document.getString("type")) {
                "percent" -> CouponType.Percent
                "amount" -> CouponType.Amount
                else -> CouponType.Discount
            },
            discount = document.getString("discount").orEmpty(),
            images = images.toImmutableList(),
            color = document.getString("color").orEmpty(),
            dateRange = DateRange(time("validFrom") ?: LocalDateTime.MIN, time("validUntil") ?: LocalDateTime.MAX),
            icon = document.getString("icon").orEmpty(),
            disclaimer = document.getString("disclaimer").orEmpty(),
            order = document.getLong("order")?.toInt() ?: 0,
            endPrice = document.getLong("endPrice")?.toInt(),
            lowestRecentPrice = document.getString("lowestRecentPrice"),
            labeling = discountLabel?.let { Labeling(Label(it["title"] as String? ?: "", it["value"] as String? ?: "", null, null)) },
        )
    }
}
