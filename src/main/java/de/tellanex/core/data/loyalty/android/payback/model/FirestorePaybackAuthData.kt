package de.tellanex.core.data.loyalty.android.payback.model

import androidx.annotation.Keep

/**
 * Represents the Payback session token stored in Firestore.
 */
@Keep
data class FirestorePaybackAuthData(
    val sessionToken: String = "",
)
