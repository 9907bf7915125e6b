/*
 * Emits every result of a geo query around the given location. It fails with IllegalStateException
 * when the location or the query result is null. A v of 0 gives a radius of 20,000, and any other
 * value gives 50,000.
 */
package app.ui.card

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

suspend fun FlowCollector<Any?>.nearbyLocationSearch(v: Int, viewModel: ListDetailViewModel, location: Pair<Double, Double>?) {
    val loc = location ?: error("No location available")
    // v selects the search radius.
    val radius = if (v == 0) 20_000.0 else 50_000.0
    val results = viewModel.repository.buildGeoQueries(loc.first, loc.second, radius)
        ?: error("No location available")
    emitAll(results)
}
