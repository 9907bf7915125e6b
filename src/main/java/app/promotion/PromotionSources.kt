/*
 * Gives three Firestore reads tied to the signed-in user: a live flow of the user's chosen market,
 * a live flow of a linked-account document, and a one-shot check of whether a raffle's validity
 * window contains the current time. Both flows read the uid once, at the moment they are called. A
 * caller must call again after a sign-in change to follow a different user.
 */
package app.promotion

import app.market.Market
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.snapshots
import de.tellanex.core.data.market.android.FirestoreMarket
import de.tellanex.core.data.market.android.FirestoreMarketMapper
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.tasks.await

/** The signed-in user's selected market (the reference `market` on the user's document), or null. */
class SelectedMarketSource(
    private val firestore: FirebaseFirestore,
    private val auth: FirebaseAuth,
    private val mapper: FirestoreMarketMapper,
) {
    @OptIn(ExperimentalCoroutinesApi::class)
    fun selectedMarket(): Flow<Market?> {
        // With no signed-in user the flow emits a single null and completes, without listening to
        // any document.
        val uid = auth.uid ?: return flowOf(null)
        // flatMapLatest drops the previous market listener each time the user document changes, so
        // a switched `market` reference never mixes in updates from the old market.
        return firestore.collection("users").document(uid).snapshots().flatMapLatest { user ->
            val market = user.getDocumentReference("market") ?: return@flatMapLatest flowOf(null)
            // A missing market document makes toObject return null, which passes through as null
            // instead of reaching the mapper.
            market.snapshots().map { it.toObject(FirestoreMarket::class.java)?.let(mapper::toMarket) }
        }
    }
}

/** The signed-in user's linked PAYBACK account (`users/{uid}/user-auths/PAYBACK`), or null. */
class PaybackAccountSource(private val firestore: FirebaseFirestore, private val auth: FirebaseAuth) {
    fun linkedAccount(): Flow<DocumentSnapshot?> {
        val uid = auth.uid ?: return flowOf(null)
        // Snapshots still arrive for a document that doesn't exist; those become null, so
        // collectors see a snapshot only while the link document exists.
        return firestore.collection("users").document(uid).collection("user-auths").document("PAYBACK").snapshots()
            .map { it.takeIf(DocumentSnapshot::exists) }
    }
}

/** A raffle banner may be shown while its raffle runs. */
class RaffleBannerRedeemer(private val firestore: FirebaseFirestore) {
    suspend fun redeem(raffleId: String): Boolean {
        // A missing raffle document has no timestamps, so it falls through to false.
        val raffle = firestore.collection("raffles").document(raffleId).get().await()
        val now = Timestamp.now()
        val from = raffle.getTimestamp("validFrom") ?: return false
        val until = raffle.getTimestamp("validUntil") ?: return false
        // Both ends are exclusive: at exactly validFrom or exactly validUntil the result is false.
        return from < now && now < until
    }
}
