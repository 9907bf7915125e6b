/*
 * Hides the given revealable state from a coroutine.
 */
package app.raffle2

import app.reveal.RevealableState

suspend fun observeFlowCollection(flow: RevealableState) {
    flow.hide()
}
