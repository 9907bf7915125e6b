/*
 * Calls f on the grid state, then returns Consumed once that suspending call returns.
 */
package app.offers2

import androidx.compose.foundation.lazy.grid.LazyGridState
import core.ui.event.EventResult

class ConsumeRefreshSuspend(
    val scrollState: LazyGridState,
) {
    suspend fun ConsumeRefreshSuspend(): EventResult {
        scrollState.f()
        return EventResult.Consumed
    }
}
