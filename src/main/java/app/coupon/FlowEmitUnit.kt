/*
 * Emits Unit once into the given collector and then returns.
 */
package app.coupon

import kotlinx.coroutines.flow.FlowCollector

class FlowEmitUnit {
    suspend fun run(collector: FlowCollector<Unit>) {
        collector.emit(Unit)
    }
}
