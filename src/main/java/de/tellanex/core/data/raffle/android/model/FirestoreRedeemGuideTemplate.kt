/*
 * Holds a title, FAQ item templates and a style; every property has a default, so it builds
 * without arguments.
 */
package de.tellanex.core.data.raffle.android.model

import androidx.annotation.Keep

@Keep
data class FirestoreRedeemGuideTemplate(
    val title: String = "",
    val items: List<FirestoreFaqItemTemplate> = listOf(),
    val style: FirestoreStyle = FirestoreStyle()
)
