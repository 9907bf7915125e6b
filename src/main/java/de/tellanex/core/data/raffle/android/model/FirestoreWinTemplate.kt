/*
 * Holds win content: an optional top image, a background image, a button template and confetti
 * settings; defaults on every field permit a no-argument construction.
 */
package de.tellanex.core.data.raffle.android.model

import androidx.annotation.Keep

import de.tellanex.core.data.common.android.firestore.FirestoreImage

@Keep
data class FirestoreWinTemplate(
    val stageTop: FirestoreImage? = null,
    val stageBackground: FirestoreImage = FirestoreImage(),
    val button: FirestoreButtonTemplate = FirestoreButtonTemplate(),
    val confetti: FirestoreConfetti = FirestoreConfetti(),
)
