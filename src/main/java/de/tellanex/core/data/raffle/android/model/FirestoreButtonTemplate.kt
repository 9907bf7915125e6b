/*
 * Models a button template with a title, an optional image and a style of color strings; every
 * property has a default so no arguments are needed.
 */
package de.tellanex.core.data.raffle.android.model

import androidx.annotation.Keep
import de.tellanex.core.data.common.android.firestore.FirestoreImage

@Keep
data class FirestoreButtonTemplate(
    val title: String = "",
    val image: FirestoreImage? = null,
    val style: ButtonStyle = ButtonStyle(),
) {
    @Keep
    data class ButtonStyle(
        val color: String = "",
        val fontColor: String = "",
    )
}
