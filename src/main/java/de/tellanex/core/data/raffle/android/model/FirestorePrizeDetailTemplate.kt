/*
 * Holds an optional top image, a logo and a text background color, kept as an unparsed string, for
 * a prize detail view.
 */
package de.tellanex.core.data.raffle.android.model

import androidx.annotation.Keep
import de.tellanex.core.data.common.android.firestore.FirestoreImage

@Keep
data class FirestorePrizeDetailTemplate(
	val stageTop: FirestoreImage? = null,
	val logo: FirestoreImage = FirestoreImage(),
	val textBackgroundColor: String = "",
)
