/*
 * Emits the initial start signal into the given flow collector once.
 */
package app.offers2

import kotlinx.coroutines.flow.FlowCollector

suspend fun collectState(collector: FlowCollector<Any?>) =
    collector.emit(StartSignal.Initial)
