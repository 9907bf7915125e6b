/*
 * Supplies a pointer-event block that hands the position of a press to a Runtime callback;
 * ContextMenuSuspendLambda builds one for each pointer input scope and runs it.
 */
package contextmenu

import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import app.callbacks.Runtime
import app.input.awaitPressDown

/**
 * If the gesture is cancelled instead of released, waitForUpOrCancellation yields null, so no
 * release is consumed.
 */
class ContextMenuEffectLambda(private val setup: Runtime) {
    // Consumes the press, reports where it happened, then consumes the matching release.
    val block: suspend AwaitPointerEventScope.() -> Unit = {
        val down = awaitPressDown()
        down.consume()
        setup.invoke(down.position)
        val result = waitForUpOrCancellation(PointerEventPass.Main)

        result?.consume()
    }
}
