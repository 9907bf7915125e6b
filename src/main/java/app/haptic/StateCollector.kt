package app.haptic

import kotlinx.coroutines.flow.FlowCollector

// Flow body that emits the view model's slot indices once.
internal fun stateCollector(
    source: RaffleViewModel
): suspend FlowCollector<Triple<Int, Int, Int>>.() -> Unit = {
    emit(source.randomIndices())
}
