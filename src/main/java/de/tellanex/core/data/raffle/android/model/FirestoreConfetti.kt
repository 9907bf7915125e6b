/*
 * Models confetti as a list of color strings, empty by default.
 */
package de.tellanex.core.data.raffle.android.model

import androidx.annotation.Keep

@Keep
data class FirestoreConfetti(
    val colors: List<String> = listOf(),
)
