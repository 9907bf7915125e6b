package app.continuation

import app.brochure.Brochure
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.ktx.toObject
import de.tellanex.core.brochure.android.FirestoreBrochure
import di.ServiceContainer
import kotlinx.collections.immutable.toPersistentSet

public class BrochureMapper(
    private val dependencies: ServiceContainer,
) {
    /**
     * Maps every document in the snapshot, in snapshot order, to one Brochure; an empty snapshot
     * yields an empty list.
     */
    suspend fun map(snapshot: QuerySnapshot): List<Brochure> {
        return snapshot.map { document ->
            val brochure = document.toObject<FirestoreBrochure>()
            val mapper = dependencies.firestoreMapper
            val uuid = brochure.uuid
            val order = brochure.order
            // Only regions flagged as available are kept
            val regionsAvailable = brochure.regionsAvailable.filterValues { it }.keys.toPersistentSet()
            // All five timestamps go through the same converter, so the Brochure carries instants
            // rather than Firestore timestamps.
            val updated = mapper.timeConverter.toInstant(brochure.updated)
            val validFrom = mapper.timeConverter.toInstant(brochure.validFrom)
            val validUntil = mapper.timeConverter.toInstant(brochure.validUntil)
            val visibleFrom = mapper.timeConverter.toInstant(brochure.visibleFrom)
            val visibleUntil = mapper.timeConverter.toInstant(brochure.visibleUntil)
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
