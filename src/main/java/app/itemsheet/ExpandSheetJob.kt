/*
 * Coroutine block that, when enabled and the sheet has settled on Expanded, suspends on
 * revealState.reveal for the Item key; otherwise it returns at once without touching either state.
 */
package app.itemsheet

import androidx.compose.foundation.gestures.AnchoredDraggableState
import com.svenjacobs.reveal.RevealState
import kotlinx.coroutines.CoroutineScope

class ExpandSheetJob(
    private val isEnabled: Boolean,
    private val sheetState: AnchoredDraggableState<ItemSheetValue>,
    private val revealState: RevealState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (isEnabled) {
            if (sheetState.currentValue == ItemSheetValue.Expanded) {
                revealState.reveal(ItemContentState.Item)
            }
        }
    }
}
