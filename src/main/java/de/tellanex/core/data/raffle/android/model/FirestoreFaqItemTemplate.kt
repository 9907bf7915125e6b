/*
 * Models an FAQ item with title, subtitle and image; the JsonClass annotation has Moshi generate a
 * matching JSON adapter.
 */
package de.tellanex.core.data.raffle.android.model

import androidx.annotation.Keep
import de.tellanex.core.data.common.android.firestore.FirestoreImage
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class FirestoreFaqItemTemplate(
    val title: String = "",
    val subtitle: String = "",
    val image: FirestoreImage = FirestoreImage(),
)
