/*
 * Models a game engine template: a logo, an optional stage background and a button template, all
 * with defaults for no-argument construction.
 */
package de.tellanex.core.data.raffle.android.model

import androidx.annotation.Keep
import de.tellanex.core.data.common.android.firestore.FirestoreImage

@Keep
data class FirestoreGameEngineTemplate(
    val logo: FirestoreImage = FirestoreImage(),
    val stageBackground: FirestoreImage? = null,
    val button: FirestoreButtonTemplate = FirestoreButtonTemplate(),
)
