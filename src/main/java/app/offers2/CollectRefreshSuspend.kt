/*
 * Passes the refresh event a handler that builds a ConsumeRefreshSuspend over the grid scroll
 * state and runs it, reporting the event consumed.
 */
package app.offers2

import androidx.compose.foundation.lazy.grid.LazyGridState
import app.event.StateEvent
import kotlinx.coroutines.CoroutineScope

class CollectRefreshSuspend(
    val refreshSource: StateEvent,
    val scrollState: LazyGridState,
) {
    suspend fun CollectRefreshSuspend(scope: CoroutineScope) {
        refreshSource.consume { ConsumeRefreshSuspend(scrollState).ConsumeRefreshSuspend() }
    }
}
