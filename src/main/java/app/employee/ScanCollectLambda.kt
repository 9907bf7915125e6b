package app.employee

import app.market.Market
import app.settings2.CallbackAdapter
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/** Emits everything from the query built for the region of [result] into [flow]. */
private suspend fun ScanCollectLambda(
    source: CallbackAdapter,
    result: Market?,
    flow: FlowCollector<Any?>,
) {
    // A null result passes a null region into the query rather than skipping the request.
    val request = source.rafflesQuery(result?.region)
    // Suspends until the query flow completes, forwarding every emission in order.
    flow.emitAll(request)
}
