/*
 * Holds the logo, optional background, texts and button for a loss screen, with a separate
 * headline and description for the expired case.
 */
package de.tellanex.core.data.raffle.android.model

import androidx.annotation.Keep
import de.tellanex.core.data.common.android.firestore.FirestoreImage

@Keep
data class FirestoreLossTemplate(
	val logo: FirestoreImage = FirestoreImage(),
	val stageBackground: FirestoreImage? = null,
	val headline: String = "",
	val headlineExpired: String = "",
	val description: String = "",
	val descriptionExpired: String = "",
	val button: FirestoreButtonTemplate = FirestoreButtonTemplate(),
)
