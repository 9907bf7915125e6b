/*
 * Holds one Payback consent template as mapped from Firestore, defaulting to empty text and not
 * granted.
 */
package de.tellanex.core.data.loyalty.android.payback.model

import androidx.annotation.Keep

/**
 * Defaults on every property give Kotlin a no-argument constructor, which Firestore object mapping
 * requires.
 */
@Keep
data class FirestorePaybackEntitlementConsentTemplate(
    val legalTeaserText: String = "",
    val displayName: String = "",
    val legalText: String = "",
    val granted: Boolean = false,
    val shortName: String = "",
    val group: String = "",
)
