/*
 * Emits the DefaultState object once into the given collector.
 */
package app.coupon

import kotlinx.coroutines.flow.FlowCollector

class FlowEmitDefault {
    suspend fun run(collector: FlowCollector<DefaultState>) {
        collector.emit(DefaultState)
    }
}
