/*
 * Groups three title strings, a logo, optional background and corner images, a badge, a style and
 * a button. Every parameter has a default, so Kotlin also generates a no-argument constructor.
 */
package de.tellanex.core.data.raffle.android.model

import androidx.annotation.Keep
import de.tellanex.core.data.common.android.firestore.FirestoreImage

@Keep
data class FirestorePromoTemplate(
    val title: String = "",
    val titleNotPlayable: String = "",
    val titleNotPlayableExpired: String = "",
    val logo: FirestoreImage = FirestoreImage(),
    val background: FirestoreImage? = null,
    val badge: FirestorePromoBadgeTemplate = FirestorePromoBadgeTemplate(),
    val style: FirestoreStyle = FirestoreStyle(),
    val leftCorner: FirestoreImage? = null,
    val rightCorner: FirestoreImage? = null,
    val button: FirestoreButtonTemplate = FirestoreButtonTemplate(),
)
