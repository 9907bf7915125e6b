/*
 * Models one product recall document; every property has a default so a no-argument constructor
 * exists, and released defaults to construction time.
 */
package de.tellanex.core.data.productrecall.android

import com.google.firebase.Timestamp
import androidx.annotation.Keep
import java.util.Date

@Keep
data class FirestoreProductRecall(
    val uuid: String = "",
    val order: Int = 0,
    val title: String = "",
    val deeplink: String = "",
    val validFrom: Timestamp? = null,
    val validUntil: Timestamp? = null,
    val released: Timestamp = Timestamp(Date()),
    val regions: List<String> = listOf(),
)
