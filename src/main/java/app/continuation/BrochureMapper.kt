/*
 * Turns every document of a Firestore query result into a Brochure by reading it as a
 * FirestoreBrochure and converting its five timestamps to instants through TimeConverter. The
 * result list keeps the snapshot's document order and has one entry per document.
 */
package app.continuation

import app.brochure.Brochure
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.ktx.toObject
import de.tellanex.core.brochure.android.FirestoreBrochure
import di.ServiceContainer
import kotlinx.collections.immutable.toPersistentSet
import time.TimeConverter

public class BrochureMapper(
    private val dependencies: ServiceContainer,
) {
    suspend fun map(snapshot: QuerySnapshot): List<Brochure> {
        return snapshot.map { document ->
            val brochure = document.toObject<FirestoreBrochure>()
            val mapper = dependencies.firestoreMapper
            val uuid = brochure.uuid
            val order = brochure.order
            // Only regions flagged as available are kept
            val regionsAvailable = brochure.regionsAvailable.filterValues { it }.keys.toPersistentSet()
            val updated = TimeConverter.toInstant(brochure.updated)
            val validFrom = TimeConverter.toInstant(brochure.validFrom)
            val validUntil = TimeConverter.toInstant(brochure.validUntil)
            val visibleFrom = TimeConverter.toInstant(brochure.visibleFrom)
            val visibleUntil = TimeConverter.toInstant(brochure.visibleUntil)
            Brochure(
                uuid,
                order,
                regionsAvailable,
                updated,
                validFrom,
                validUntil,
                visibleFrom,
                visibleUntil
            )
        }
    }
}
