package app.employee

import app.helpers.VisitorDataHelper
import kotlinx.coroutines.flow.FlowCollector

/**
 * Modifies the current emission then places the transformed data into the next [FlowCollector].
 *
 * @param [cip] next collector
 * @param [transform] filters each emitted list
 */
private class ListMappingCollector(
    private val cip: FlowCollector<Any?>,
    private val transform: VisitorDataHelper,
) : FlowCollector<List<*>> {
    /**
     * Each incoming list is filtered before it reaches the next collector, so downstream never
     * sees the raw list.
     */
    override suspend fun emit(
        value: List<*>,
    ) {
        // Emits once per incoming list, even if filtering leaves it empty.
        cip.emit(transform.filterActiveItems(value))
    }
}
