/*
 * Suspend function object that, when run, passes the current StateEvent a ScrollToTopEvent
 * wrapping the page flag for it to consume.
 */
package app.coupon

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.event.StateEvent
import kotlinx.coroutines.CoroutineScope

class CouponCollector(
    private val state: State<StateEvent>,
    private val pageState: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        state.value.consume(ScrollToTopEvent(pageState))
    }
}
