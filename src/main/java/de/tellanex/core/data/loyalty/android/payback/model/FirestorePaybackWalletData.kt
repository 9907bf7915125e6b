package de.tellanex.core.data.loyalty.android.payback.model

import androidx.annotation.Keep

/**
 * Wallet data stored in Firestore for Payback.
 */
@Keep
data class FirestorePaybackWalletData(
    val totalPoints: Long = 0,
    val availablePoints: Long = 0,
    val blockedPoints: Long = 0,
    val clientNumber: String? = null,
    val cardNumber: String? = null,
    val eanNumber: String? = null,
    val entitlementConsentTemplate: List<FirestorePaybackEntitlementConsentTemplate> = emptyList(),
    val couponsEnabled: Boolean = false,
    val vouchersEnabled: Boolean = false,
)
