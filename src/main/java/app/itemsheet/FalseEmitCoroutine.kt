package app.itemsheet

import kotlinx.coroutines.flow.FlowCollector

// Emits false before the upstream produces its first value.
class FalseEmitCoroutine : suspend (FlowCollector<Boolean>) -> Unit {

    /**
     * Lets combine run before the coach repository emits.
     */
    override suspend fun invoke(collector: FlowCollector<Boolean>) {
        collector.emit(false)
    }
}
