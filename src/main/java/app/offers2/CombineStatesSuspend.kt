/*
 * Watches the grid's first visible item index and, on each change, hands it with the section index
 * map and the four mutable states to onFirstVisibleItemChanged.
 */
package app.offers2

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

class CombineStatesSuspend(
    val gridState: LazyGridState,
    val sectionIndices: Map<*, *>,
    val visibleSectionState: MutableState<*>,
    val selectedSectionState: MutableState<*>,
    val headerVisibleState: MutableState<*>,
    val scrollingState: MutableState<*>,
) {
    suspend fun CombineStatesSuspend(scope: CoroutineScope) {
        // snapshotFlow re-reads the index when snapshot state changes, and distinctUntilChanged
        // drops repeats, so indices 5, 5, 6 call the handler only for 5 and 6; collect suspends
        // until the coroutine is cancelled.
        snapshotFlow { gridState.firstVisibleItemIndex }
            .distinctUntilChanged()
            .collect { index ->
                onFirstVisibleItemChanged(
                    index,
                    sectionIndices,
                    visibleSectionState,
                    selectedSectionState,
                    headerVisibleState,
                    scrollingState,
                )
            }
    }
}
