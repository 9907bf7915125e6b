/*
 * Firestore mapping target for one brochure item. Every field has a default, so missing document
 * fields keep them.
 */
package de.tellanex.core.brochure.android

import androidx.annotation.Keep
import de.tellanex.core.data.common.android.firestore.FirestoreDateRange
import de.tellanex.core.data.common.android.firestore.FirestoreImage

@Keep
data class FirestoreBrochureItem(
    val meta: Meta = Meta(),
    val uuid: String = "",
    val image: FirestoreImage = FirestoreImage(),
    val order: Int = 0,
    val title: String = "",
) {
    /**
     * Flag and regions are nullable, so an absent field stays distinct from an empty value.
     */
    @Keep
    data class Meta(
        val flag: String? = null,
        val regions: List<String>? = null,
        val type: String = "",
        val valid: FirestoreDateRange = FirestoreDateRange(),
    )
}
