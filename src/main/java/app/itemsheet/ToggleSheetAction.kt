/*
 * A suspend action that toggles the anchored sheet. From Expanded it animates to Minimized, and
 * from any other current value, Minimized included, it animates to Expanded, suspending until the
 * animation ends.
 */
package app.itemsheet

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.animateTo
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalFoundationApi::class)
class ToggleSheetAction(
    private val sheetState: AnchoredDraggableState<SheetValue>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val target = when (sheetState.currentValue) {
            SheetValue.Expanded -> SheetValue.Minimized
            else -> SheetValue.Expanded
        }
        sheetState.animateTo(target)
    }
}
