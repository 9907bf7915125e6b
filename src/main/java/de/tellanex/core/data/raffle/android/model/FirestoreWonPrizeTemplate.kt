/*
 * Holds a won prize's texts, images, logo and template id; Moshi generates its JSON adapter, and
 * absent fields take the defaults shown, so strings become empty and optionals null.
 */
package de.tellanex.core.data.raffle.android.model

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

import de.tellanex.core.data.common.android.firestore.FirestoreImage

@JsonClass(generateAdapter = true)
@Keep
data class FirestoreWonPrizeTemplate(
    val uuid: String = "",
    val title: String = "",
    val subtitle: String = "",
    val description: String? = null,
    val logo: FirestoreImage? = null,
    val images: List<FirestoreImage> = emptyList(),
    val templateId: String = "",
    val trademarkDescription: String? = null,
)
