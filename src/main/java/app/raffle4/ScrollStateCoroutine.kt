package app.raffle4

import androidx.compose.foundation.ScrollState
import app.event.StateEvent

/**
 * Event handler that scrolls [scrollState] back to the top and reports the event as consumed.
 */
fun scrollToTopHandler(scrollState: ScrollState): suspend (Unit) -> StateEvent = {
    scrollState.animateScrollTo(0)
    StateEvent.Consumed
}
