/*
 * Reads and changes a signed-in user's PAYBACK records in Firestore. Both observe methods resolve
 * a document under the current uid and wrap its snapshot flow in FlowWrapper, passing the
 * repository itself and 0 for the session or 1 for the wallet. Without a signed-in user, they
 * return a flow that emits a single null. PaybackMapper turns the stored documents into app
 * models, and consent changes go through PaybackEweUpdater with this repository.
 */
package entitlements

import app.flow3.FlowWrapper
import app.flow3.PaybackEweUpdater
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.snapshots
import com.google.firebase.functions.FirebaseFunctions
import de.tellanex.core.data.loyalty.android.payback.model.FirestorePaybackAuthData
import de.tellanex.core.data.loyalty.android.payback.model.FirestorePaybackWalletData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import payback.Entitlement
import payback.PaybackAuthData
import payback.PaybackWalletData

/**
 * The user's PAYBACK data: the session (users/{uid}/user-auths/PAYBACK) and the wallet
 * (users/{uid}/user-wallets/PAYBACK) as live flows, and the payback-* callables (app/flow3).
 */
class EntitlementRepository(
    val db: FirebaseFirestore,
    val functions: FirebaseFunctions,
    val auth: FirebaseAuth,
    val compositeHandler: PaybackMapper = PaybackMapper(),
    val callbackAdapter: PaybackMapper = compositeHandler,
) {
    /**
     * The uid is read at call time, so a flow obtained before sign-in stays the null flow; observe
     * again after sign-in to follow the document.
     */
    private fun paybackDocument(collection: String): DocumentReference? =
        auth.currentUser?.uid?.let { db.collection("users").document(it).collection(collection).document("PAYBACK") }

    @Suppress("UNCHECKED_CAST")
    fun observeAuth(): Flow<PaybackAuthData?> =
        paybackDocument("user-auths")?.let { FlowWrapper(it.snapshots(), this, 0) as Flow<PaybackAuthData?> } ?: flowOf(null)

    @Suppress("UNCHECKED_CAST")
    fun observeWallet(): Flow<PaybackWalletData?> =
        paybackDocument("user-wallets")?.let { FlowWrapper(it.snapshots(), this, 1) as Flow<PaybackWalletData?> } ?: flowOf(null)

    /** Grants or withdraws the consent [shortName] at PAYBACK (payback-updateEWE). */
    suspend fun consentPrizeEntitlement(shortName: String, status: Boolean) {
        PaybackEweUpdater(this, shortName, status).update()
    }
}

/** Maps the stored PAYBACK documents to the app's models. */
class PaybackMapper {
    /**
     * Of the stored auth document, only the session token is kept.
     */
    fun toAuthData(data: FirestorePaybackAuthData) = PaybackAuthData(data.sessionToken)

    /**
     * Points and card numbers are copied one-to-one, and each consent template becomes an
     * Entitlement in the same order.
     */
    fun toWalletModel(data: FirestorePaybackWalletData) = PaybackWalletData(
        data.totalPoints, data.availablePoints, data.blockedPoints, data.clientNumber, data.cardNumber, data.eanNumber,
        data.entitlementConsentTemplate.map {
            Entitlement(it.legalTeaserText, it.displayName, it.legalText, it.granted, it.shortName, it.group)
        },
        data.couponsEnabled, data.vouchersEnabled
    )
}
