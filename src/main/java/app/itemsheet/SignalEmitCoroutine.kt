package app.itemsheet

import app.shoppinglist.ShoppingListItem
import kotlinx.coroutines.flow.FlowCollector

// Emits an empty list before the upstream produces its first value.
class SignalEmitCoroutine : suspend (FlowCollector<List<ShoppingListItem>>) -> Unit {

    /**
     * Lets combine produce a state before the shopping list emits.
     */
    override suspend fun invoke(collector: FlowCollector<List<ShoppingListItem>>) {
        collector.emit(emptyList())
    }
}
