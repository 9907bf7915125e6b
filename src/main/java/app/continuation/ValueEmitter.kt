/*
 * Receives ordered page lists and forwards each one to the wrapped collector as a BrochureRegion
 * for the fixed market, carrying the brochure's validity bounds as instants.
 */
package app.continuation

import app.brochure.BrochureRegion
import app.brochure.BrochureRegionPage
import com.google.firebase.Timestamp
import di.ServiceContainer
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.FlowCollector
import time.TimeConverter

class ValueEmitter(
    public val collector: FlowCollector<BrochureRegion>,
    private val marketId: String,
    public val dependencies: ServiceContainer,
    private val validFrom: Timestamp,
    private val validUntil: Timestamp,
) : FlowCollector<List<BrochureRegionPage>> {

    /**
     * The bounds are converted again on every emission. An empty list still yields a region, one
     * with no pages.
     */
    override suspend fun emit(value: List<BrochureRegionPage>): Unit {
        val region = BrochureRegion(
            marketId,
            value.toPersistentList(),
            TimeConverter.toInstant(validFrom),
            TimeConverter.toInstant(validUntil)
        )
        collector.emit(region)
    }
}
