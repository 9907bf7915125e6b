/*
 * Streams the regions of one brochure for a single market. It first reads the brochure's validity
 * bounds. It then watches the market's document under "brochures-regions" and hands each change to
 * RegionPagesLoader, which emits the ordered page lists. ValueEmitter wraps each list into a
 * BrochureRegion for the caller's collector.
 */
package app.continuation

import app.brochure.BrochureRegion
import app.brochure.BrochureRegionPage
import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentSnapshot
import di.ServiceContainer
import com.google.firebase.firestore.snapshots
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.transformLatest

public class BrochureRegionsLoader(
    private val marketId: String,
    private val transform: (DocumentSnapshot) -> Flow<BrochureRegionPage>,
    private val dependencies: ServiceContainer,
) {
    public suspend fun invoke(collector: FlowCollector<BrochureRegion>, document: DocumentSnapshot) {
        // Both bounds are required: a missing field throws IllegalArgumentException before any
        // listener is started.
        val validFrom = requireNotNull(document.get("validFrom") as Timestamp?) {
            "attribute \"validFrom\" missing"
        }
        val validUntil = requireNotNull(document.get("validUntil") as Timestamp?) {
            "attribute \"validUntil\" missing"
        }
        // transformLatest cancels loading for an older region snapshot once a newer one arrives,
        // so stale pages are not emitted.
        document
            .reference
            .collection("brochures-regions")
            .document(marketId)
            .snapshots()
            .transformLatest(RegionPagesLoader(transform)::load)
            .collect(ValueEmitter(collector, marketId, this.dependencies, validFrom, validUntil))
    }
}
