package app.raffle4

import app.reveal.RevealState
import kotlinx.coroutines.CoroutineScope

/**
 * Effect that hides the reveal overlay.
 */
fun hideRevealEffect(revealState: RevealState): suspend CoroutineScope.() -> Unit = {
    revealState.hide()
}
