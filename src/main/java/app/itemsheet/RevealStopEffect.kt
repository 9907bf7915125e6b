package app.itemsheet

import app.reveal.RevealableState
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine block that hides the reveal overlay of [revealableState].
 */
internal class RevealStopEffect(
    private val revealableState: RevealableState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The overlay is hidden on stop as well, leaving the same state as on start.
        revealableState.hide()
    }
}
