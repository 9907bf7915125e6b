/*
 * Calls f on the held scroll state, then always reports the event as consumed.
 */
package app.loyalty2

import Y.F0_2
import events.EventResult

internal class StateCollector(private val scrollState: F0_2) : suspend (Unit) -> EventResult {

    override suspend fun invoke(unit: Unit): EventResult {
        scrollState.f()
        return EventResult.Consumed
    }
}
