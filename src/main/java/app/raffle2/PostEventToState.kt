/*
 * Hides the revealable state, then posts the MessageRevealed action as a new StateEvent after the
 * hide call returns.
 */
package app.raffle2

import androidx.compose.runtime.MutableState
import app.event.StateEvent
import app.reveal.RevealableState

suspend fun postEventToState(
    flow: RevealableState,
    event: MutableState<StateEvent<MainUiAction>>,
    messageRevealedToState: MainUiAction.MessageRevealed,
) {
    flow.hide()
    event.value = StateEvent(messageRevealedToState)
}
