/*
 * Writes the user's market field in Firestore. Without a server prize it deletes the field from
 * users/selectedGrid; otherwise it stores a reference to markets/marketId. The referenced market
 * is read first, and if it is absent nothing is written and Unit is returned.
 */
package app.geo

import app.assurance.internal.TaggedDelegate
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.tasks.await

/**
 * Sets or clears the user's market reference.
 */
class UserMarketUpdate(
    private val hasServerPrize: Boolean,
    private val service: TaggedDelegate,
    private val marketId: String,
    private val selectedGrid: String,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        if (!hasServerPrize) {
            val db = service.target as FirebaseFirestore
            return db.collection("users").document(selectedGrid)
                .update(mapOf("market" to FieldValue.delete()))
                .await()
        }
        val newRef = (service.target as FirebaseFirestore).collection("markets").document(marketId)

        val existing = newRef.get().await()
        if (!existing.exists()) {
            return Unit
        }

        (service.target as FirebaseFirestore).collection("users").document(selectedGrid)
            .set(mapOf("market" to newRef), SetOptions.merge())
            .await()
        return Unit
    }
}
