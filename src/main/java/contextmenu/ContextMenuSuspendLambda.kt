/*
 * Pointer input block that runs a ContextMenuEffectLambda for the given scope, reporting press
 * positions through a Runtime built from the menu state.
 */
package contextmenu

import androidx.compose.ui.input.pointer.PointerInputScope
import app.callbacks.Runtime
import app.gestures.runInContext

class ContextMenuSuspendLambda(private val menuState: ContextMenuState) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(p1: PointerInputScope) {
        runInContext(p1, ContextMenuEffectLambda(Runtime(menuState, 27)).block)
    }
}
