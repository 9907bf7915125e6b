/*
 * Bridges a listener registry into a producer scope: invoking it observes values read from the
 * registry and forwards each one to a ShoppingLambda that holds the scope, the registry and the
 * visibility state.
 */
package app.wrap

import app.grocery.ShoppingLambda
import lambdas.ValueReader
import motion.ListenerRegistry
import state.AnimatedFloatState
import state.MutableState
import state.StateFunctions
import state.ValueProducerScope

/**
 * Collects the flow observed from [items] into the producer scope it is invoked with.
 */
class StateCollector(
    private val items: ListenerRegistry,
    isVisibleDelegate: AnimatedFloatState,
) : suspend (ValueProducerScope) -> Unit {

    private val isVisibleDelegate: MutableState = isVisibleDelegate

    override suspend fun invoke(scope: ValueProducerScope) {
        val flow = StateFunctions.observe(ValueReader(items, 20))
        flow.collect(ShoppingLambda(scope, items, isVisibleDelegate, 1))
    }
}
