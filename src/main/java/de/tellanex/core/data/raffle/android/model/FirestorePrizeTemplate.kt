/*
 * Holds one prize's identifier, texts and images; Moshi builds it with a generated adapter and
 * uses these defaults for fields the JSON lacks.
 */
package de.tellanex.core.data.raffle.android.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import de.tellanex.core.data.common.android.firestore.FirestoreImage

@JsonClass(generateAdapter = true)
@Keep
data class FirestorePrizeTemplate(
	val uuid: String = "",
	val title: String = "",
	val subtitle: String = "",
	val description: String? = null,
	val images: List<FirestoreImage> = emptyList(),
	val trademarkDescription: String? = null,
)
