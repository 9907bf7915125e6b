/*
 * Serves as a no-argument callback that writes a fixed value, chosen by kind, into a shared
 * MutableState. The state is typed Any?, so Booleans, StateEvent, DialogClosed, DialogState
 * entries and null all go into the same holder. Writing to it lets composables that read the state
 * recompose.
 */
package app.haptic

import androidx.compose.runtime.MutableState
import app.dialog.DialogClosed
import app.event.StateEvent
import app.raffle.ContentHeight
import app.state.DialogState

// Sets the captured dialog state to the value that belongs to the given kind.
class DialogStateSetter(
    val state: MutableState<Any?>,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> state.value = true
            1 -> state.value = false
            2 -> state.value = false
            // A new StateEvent is built on every call, so each invocation stores a fresh object
            // for kinds 3 and 4.
            3, 4 -> state.value = StateEvent(true)
            5 -> state.value = DialogClosed
            6 -> state.value = DialogState.Shown
            7 -> state.value = DialogState.Hidden
            8 -> state.value = DialogState.Hidden
            9 -> state.value = false
            10 -> state.value = DialogState.Confirming
            11 -> state.value = DialogState.Hidden
            12 -> state.value = null
            13 -> state.value = null
            14 -> state.value = false
            15 -> state.value = true
            16 -> state.value = false
            17 -> state.value = null
            18 -> state.value = false
            19 -> state.value = false
            20 -> state.value = true
            21 -> state.value = null
            22 -> state.value = false
            23 -> state.value = false
            24 -> {
                ContentHeight
                state.value = true
            }
            25 -> {
                ContentHeight
                state.value = true
            }
            26 -> {
                ContentHeight
                state.value = true
            }
            // Any kind above 27 or below 0 lands in the else branch and stores true. For example,
            // kind 10 stores DialogState.Confirming while kind 99 stores true.
            27 -> state.value = false
            else -> state.value = true
        }
    }
}
