/*
 * Holds welcome content: two images, a headline, an optional legal text and a button template.
 */
package de.tellanex.core.data.raffle.android.model

import androidx.annotation.Keep

import de.tellanex.core.data.common.android.firestore.FirestoreImage

/**
 * Every field has a default, so the class can be built with no arguments.
 */
@Keep
data class FirestoreWelcomeTemplate(
    val stage: FirestoreImage = FirestoreImage(),
    val logo: FirestoreImage = FirestoreImage(),
    val headline: String = "",
    val legalDescription: String? = null,
    val button: FirestoreButtonTemplate = FirestoreButtonTemplate(),
)
