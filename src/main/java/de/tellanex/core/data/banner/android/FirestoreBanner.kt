/*
 * Holds a banner record as read from Firestore. Every property has a default, so Kotlin also emits
 * a no-argument constructor. Fields left absent stay null or empty, and @Keep stops code shrinking
 * from stripping the class.
 */
package de.tellanex.core.data.banner.android

import com.google.firebase.Timestamp
import androidx.annotation.Keep

@Keep
data class FirestoreBanner(
    val uuid: String = "",
    val title: String = "",
    val subtitle: String = "",
    val imageurl: String = "",
    val deeplink: String = "",
    val target_audience: String = "",
    // be default, banners are cancellable
    val cancellable: Boolean = true,
    val validFrom: Timestamp? = null,
    val validUntil: Timestamp? = null,
    val regions: List<String>? = null,
    val raffleId: String? = null,
    val titleColor: String? = null,
    val subtitleColor: String? = null,
    val backgroundImageurl: String? = null,
)
