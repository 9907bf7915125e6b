/*
 * Holds style values: a start and an end background color in a nested class, plus a font color,
 * each an empty string by default.
 */
package de.tellanex.core.data.raffle.android.model

import androidx.annotation.Keep

@Keep
data class FirestoreStyle(
    val backgroundColors: BackgroundColors = BackgroundColors(),
    val fontColor: String = "",
) {
    @Keep
    data class BackgroundColors(
        val startColor: String = "",
        val endColor: String = "",
    )
}
