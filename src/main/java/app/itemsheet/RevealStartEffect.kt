package app.itemsheet

import app.reveal.RevealableState
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine block that hides the reveal overlay of [revealableState].
 */
internal class RevealStartEffect(
    private val revealableState: RevealableState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The overlay is hidden when the reveal starts, so no stale overlay is left showing.
        revealableState.hide()
    }
}
