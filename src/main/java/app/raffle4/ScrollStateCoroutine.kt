package app.raffle4

import androidx.compose.foundation.ScrollState
import app.event.ConsumeResult

/**
 * Event handler that scrolls [scrollState] back to the top and reports the event as consumed.
 */
fun scrollToTopHandler(scrollState: ScrollState): suspend (Unit) -> ConsumeResult = {
    scrollState.animateScrollTo(0)
    ConsumeResult.Consumed
}
