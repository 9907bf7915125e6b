/*
 * Holds a coupon document read from Firestore, including nested label styling. Every property has
 * a default, so the class gets the no-argument constructor that Firestore's object mapping needs.
 * @Keep stops code shrinking from renaming or removing the fields that the mapping matches by
 * name.
 */
package de.tellanex.core.data.coupon.android.model

import androidx.annotation.Keep
import de.tellanex.core.data.common.android.firestore.FirestoreImage

@Keep
internal data class FirestoreCoupon(
    val uuid: String = "",
    val internalId: String = "",
    val title: String = "",
    val subtitle: String = "",
    val description: String = "",
    val images: List<FirestoreImage> = emptyList(),
    val type: String = "",
    val discount: String = "",
    val color: String = "",
    val order: Int = 0,
    val validFrom: Long = 0L,
    val validUntil: Long = 0L,
    val iconUrl: String = "",
    val disclaimer: String = "",
    val endPrice: Int? = null,
    val lowestRecentPrice: String? = null,
    val labeling: Labeling? = null,
) {

    /**
     * Nullable so that a document without labeling maps to null instead of failing.
     */
    @Keep
    internal data class Labeling(
        val discount: Label? = null,
    )

    @Keep
    internal data class Label(
        val title: String = "",
        val value: String = "",
        val titleStyle: LabelStyleSheet? = null,
        val valueStyle: LabelStyleSheet? = null,
    )

    /**
     * Both colours stay raw strings here; they are not parsed at this layer.
     */
    @Keep
    internal data class LabelStyleSheet(
        val backgroundColor: String = "",
        val fontColor: String = "",
    )
}
