/*
 * Emits a newly created InitialState into the given flow collector.
 */
package app.offers2

import kotlinx.coroutines.flow.FlowCollector

suspend fun observeFlow(collector: FlowCollector<Any?>) = collector.emit(InitialState())
