/*
 * Holds the images, texts and button for a login screen as immutable values.
 */
package de.tellanex.core.data.raffle.android.model

import androidx.annotation.Keep
import de.tellanex.core.data.common.android.firestore.FirestoreImage

/**
 * All parameters have defaults, so an instance can be made with no arguments; only stageTop may
 * stay null.
 */
@Keep
data class FirestoreLoginTemplate(
	val stageTop: FirestoreImage? = null,
	val stage: FirestoreImage = FirestoreImage(),
	val logo: FirestoreImage = FirestoreImage(),
	val headline: String = "",
	val description: String = "",
	val button: FirestoreButtonTemplate = FirestoreButtonTemplate(),
)
