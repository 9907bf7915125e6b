package app.raffle4

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.State
import app.event.StateEvent
import kotlinx.coroutines.CoroutineScope

/**
 * Effect that consumes the current scroll event by scrolling [scrollState] to the top.
 */
fun collectScrollEvent(
    scrollEvent: State<StateEvent<Unit>>,
    scrollState: ScrollState,
): suspend CoroutineScope.() -> Unit = {
    scrollEvent.value.consume(scrollToTopHandler(scrollState))
}
