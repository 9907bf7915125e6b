/*
 * Coroutine block that hides the offers by clearing the shared flag first, then suspends while the
 * sheet animates to Expanded. The flag stays false even if the animation is cancelled.
 */
package app.itemsheet

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class ResetSheetJob(
    private val sheetState: AnchoredDraggableState<ItemSheetValue>,
    private val offersVisible: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        offersVisible.value = false
        sheetState.animateTo(ItemSheetValue.Expanded)
    }
}
