/*
 * Passes each label from a state event to entryFilter, along with the same entries map and store.
 */
package app.offers2

import app.event.StateEvent
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.collectEntries(
    event: StateEvent, entries: Map<Int, ListSection>, store: f0.y
) {
    event.handle { label -> entryFilter(entries, label, store) }
}
