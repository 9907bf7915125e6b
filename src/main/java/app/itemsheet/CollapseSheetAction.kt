/*
 * A suspend action that first sets the expanded flag to true and then animates the anchored sheet
 * to Minimized. Because the flag is written before the animation suspends, observers see the new
 * value right away.
 */
package app.itemsheet

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalFoundationApi::class)
class CollapseSheetAction(
    private val sheetState: AnchoredDraggableState<SheetValue>,
    private val expandedState: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        expandedState.value = true
        sheetState.animateTo(SheetValue.Minimized)
    }
}
