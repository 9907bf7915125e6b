/*
 * Pairs a title with an optional image; both have defaults, and the image's default is non-null.
 */
package de.tellanex.core.data.raffle.android.model

import androidx.annotation.Keep
import de.tellanex.core.data.common.android.firestore.FirestoreImage

@Keep
data class FirestorePromoBadgeTemplate(
    val title: String = "",
    val image: FirestoreImage? = FirestoreImage(),
)
