/*
 * Launches a sheet command in the given scope each time it is invoked. Kind 0 runs ResetSheetJob
 * and any other kind runs CollapseSheetAction, both given the sheet state and the minimized flag.
 */
package app.itemsheet

import androidx.compose.runtime.MutableState
import app.viewmodel.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SheetCommandSupplier(
    private val scope: CoroutineScope,
    private val itemSheetState: SheetState,
    private val isSheetStateMinimized: MutableState<Boolean>,
    private val kind: Int,
) : () -> Unit {

    /**
     * The call returns at once, and the sheet change runs in the launched coroutine.
     */
    override fun invoke() {
        when (kind) {
            0 -> scope.launch { ResetSheetJob(itemSheetState, isSheetStateMinimized).run() }
            else -> scope.launch { CollapseSheetAction(itemSheetState, isSheetStateMinimized).run() }
        }
    }
}
