/*
 * Holds one offer record: display texts, images, prices as text and date ranges, plus a nested
 * Meta with a numeric price, regions and an optional discount. Every property has a default, so
 * Kotlin generates a no-argument constructor for reflection-based mapping.
 */
package de.tellanex.core.data.offer.android

import androidx.annotation.Keep
import de.tellanex.core.data.common.android.firestore.FirestoreDateRange
import de.tellanex.core.data.common.android.firestore.FirestoreImage

@Keep
data class FirestoreOffer(
    val uuid: String = "",
    val basePrice: String? = null,
    val details: String = "",
    val disclaimer: String = "",
    val flag: String? = null,
    val images: List<FirestoreImage> = emptyList(),
    val logos: List<FirestoreImage> = emptyList(),
    val meta: Meta = Meta(),
    val order: Int = 0,
    val price: String? = null,
    val priceSubtitle: String? = null,
    val priceLoyalty: String? = null,
    val priceLoyaltyPercentage: String? = null,
    val subtitle: String? = null,
    val tags: List<String> = emptyList(),
    val title: String = "",
    val valid: FirestoreDateRange = FirestoreDateRange(),
    val visible: FirestoreDateRange = FirestoreDateRange(),
) {

    /**
     * Price defaults to 0 rather than null, so it reads as null only when explicitly set null.
     */
    @Keep
    data class Meta(
        val price: Int? = 0,
        val regions: List<String> = emptyList(),
        val discount: Discount? = null,
    ) {

        /**
         * Both fields default to zero when absent.
         */
        @Keep
        data class Discount(
            val oldPrice: Int = 0,
            val ratio: Double = 0.0,
        )
    }
}
