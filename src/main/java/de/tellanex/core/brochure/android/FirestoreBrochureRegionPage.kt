/*
 * Firestore mapping target pairing a page order with its image.
 */
package de.tellanex.core.brochure.android

import androidx.annotation.Keep
import de.tellanex.core.data.common.android.firestore.FirestoreImage

@Keep
data class FirestoreBrochureRegionPage(
    val order: Int = 0,
    val image: FirestoreImage = FirestoreImage(),
)
