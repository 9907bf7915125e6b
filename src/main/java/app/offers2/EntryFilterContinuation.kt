/*
 * Passes the map key of the first section whose key equals the label to the store, and reports
 * Consumed whether or not one matched.
 */
package app.offers2

import app.event.EventResult

suspend fun entryFilter(
    entries: Map<Int, ListSection>, label: String, store: f0.y
): EventResult {
    val matches = entries.filterValues { it.key == label }
    store.j(matches.keys.firstOrNull() ?: return EventResult.Consumed)
    return EventResult.Consumed
}
