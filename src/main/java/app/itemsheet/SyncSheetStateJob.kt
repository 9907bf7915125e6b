/*
 * Coroutine block that picks the sheet's target anchor from the shared items and flag, then
 * suspends while animating to it. An empty list wins over the flag and gives Hidden; otherwise
 * true gives Minimized and false gives Expanded. For example, one item with the flag true animates
 * to Minimized.
 */
package app.itemsheet

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

class SyncSheetStateJob(
    private val sheetState: AnchoredDraggableState<ItemSheetValue>,
    private val items: State<List<SheetItem>>,
    private val expanded: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val targetValue: ItemSheetValue
        if (items.value.isEmpty()) {
            targetValue = ItemSheetValue.Hidden
        } else if (expanded.value) {
            targetValue = ItemSheetValue.Minimized
        } else {
            targetValue = ItemSheetValue.Expanded
        }

        sheetState.animateTo(targetValue)
    }
}
