package app.employee

import kotlinx.coroutines.flow.FlowCollector

/** Emits [Unit] into [flow]. */
private suspend fun UnitEmitLambda(flow: FlowCollector<Unit>) {
    // Emits one Unit and completes, useful as a single trigger signal.
    flow.emit(Unit)
}
