/*
 * Emits CurrencyUnit.DEFAULT into the given collector once per run call.
 */
package app.auth4

import ii.CurrencyUnit
import kotlinx.coroutines.flow.FlowCollector

class CollectStateCoroutine(private val state: FlowCollector<CurrencyUnit>) {
    suspend fun run() {
        state.emit(CurrencyUnit.DEFAULT)
    }
}
