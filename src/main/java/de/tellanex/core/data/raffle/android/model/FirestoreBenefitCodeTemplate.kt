/*
 * Models a benefit code template whose only property is an optional top-right corner image.
 */
package de.tellanex.core.data.raffle.android.model

import androidx.annotation.Keep
import de.tellanex.core.data.common.android.firestore.FirestoreImage

@Keep
data class FirestoreBenefitCodeTemplate(
    val topRightCorner: FirestoreImage? = null,
)
