/*
 * Holds an image URL, and Moshi generates its JSON adapter.
 */
package de.tellanex.core.data.common.android.firestore

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class FirestoreImage(
    val url: String = "",
)
