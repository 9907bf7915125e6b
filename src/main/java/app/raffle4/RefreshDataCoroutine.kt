package app.raffle4

import app.reveal.RevealState
import kotlinx.coroutines.CoroutineScope

/**
 * Second effect that hides the reveal overlay.
 */
fun dismissRevealEffect(revealState: RevealState): suspend CoroutineScope.() -> Unit = {
    revealState.hide()
}
