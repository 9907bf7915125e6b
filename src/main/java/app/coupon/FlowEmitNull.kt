/*
 * Emits a single null into the given collector of nullable values.
 */
package app.coupon

import kotlinx.coroutines.flow.FlowCollector

class FlowEmitNull {
    suspend fun run(collector: FlowCollector<Any?>) {
        collector.emit(null)
    }
}
