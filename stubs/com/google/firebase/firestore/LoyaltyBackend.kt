// Stand-in for the loyalty backend (a server the app reaches only through Firestore, not here): it
// answers the pending requests the app writes into the user's loyalty coupon and mission documents,
// a moment after each write, from the document itself. A coupon's ACTIVATED_PENDING becomes
// ACTIVATED (ACTIVATED_FAILED once its redeemable range has ended), AVAILABLE_PENDING becomes
// AVAILABLE; a mission's statusUpdate ACTIVE_PENDING becomes status ACTIVE with no statusUpdate
// (statusUpdate ACTIVE_FAILED once its valid range has ended). Started with the Firestore stand-in.
package com.google.firebase.firestore

import com.google.firebase.Timestamp
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

object LoyaltyBackend {
    /** The time the backend takes to answer, so the app shows the pending request first. */
    private const val ANSWER_DELAY_MS = 1_000L
    private val worker = Executors.newSingleThreadScheduledExecutor { Thread(it, "loyalty-backend").apply { isDaemon = true } }

    fun start(firestore: FirebaseFirestore) {
        val later = Executor { worker.schedule(it, ANSWER_DELAY_MS, TimeUnit.MILLISECONDS) }
        for (collection in listOf("user-loyalty-penny-coupons", "user-loyalty-penny-missions")) {
            firestore.collectionGroup(collection).addSnapshotListener(later) { snapshot, _ ->
                snapshot?.documents?.filter { answer(it) != null }?.forEach { pending ->
                    // Answered from the document as it is now, unless its request is gone meanwhile.
                    firestore.runTransaction { t -> answer(t.get(pending.reference))?.let { t.update(pending.reference, it) } }
                }
            }
        }
    }

    /** The fields that answer the document's pending request; null when it holds none. */
    private fun answer(doc: DocumentSnapshot): Map<String, Any>? {
        fun ended(range: String) = (doc.get("$range.until") as? Timestamp)?.let { it < Timestamp.now() } == true
        return when {
            doc.get("status") == "ACTIVATED_PENDING" -> mapOf("status" to if (ended("redeemable")) "ACTIVATED_FAILED" else "ACTIVATED")
            doc.get("status") == "AVAILABLE_PENDING" -> mapOf("status" to "AVAILABLE")
            doc.get("statusUpdate") != "ACTIVE_PENDING" -> null
            ended("valid") -> mapOf("statusUpdate" to "ACTIVE_FAILED")
            else -> mapOf("status" to "ACTIVE", "statusUpdate" to FieldValue.delete())
        }
    }
}
