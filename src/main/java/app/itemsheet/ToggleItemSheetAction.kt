/*
 * Click handler that, when the item list is non-empty, flips the shared flag synchronously and
 * launches AnimateSheetJob on the given scope; with no items it does nothing. Each call launches a
 * new coroutine and leaves earlier ones running.
 */
package app.itemsheet

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.itemsheet.Page as SheetItem

@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
class ToggleItemSheetAction(
    private val scope: CoroutineScope,
    private val items: State<List<SheetItem>>,
    private val expanded: MutableState<Boolean>,
    private val sheetState: AnchoredDraggableState<ItemSheetValue>
) : () -> Unit {
    override fun invoke() {
        if (!items.value.isEmpty()) {
            expanded.value = !expanded.value
            scope.launch(block = AnimateSheetJob(sheetState))
        }
    }
}
