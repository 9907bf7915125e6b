/*
 * Consumes the current value of marketFlow, cast to StateEvent, with a StateCollector over the
 * same scroll state; the scope is unused.
 */
package app.loyalty2

import Y.F0_2
import app.event.StateEvent
import kotlinx.coroutines.CoroutineScope
import w0.R0_2

internal class ValueCollector(private val marketFlow: R0_2<*>, private val scrollState: F0_2) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        (marketFlow.value as StateEvent).consume(StateCollector(scrollState))
    }
}
