/*
 * Coroutine entry point that passes a PaybackVoucherCheck to the current StateEvent, only when the
 * UiState asks to show the payback voucher coach mark.
 */
package app.coupon

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.event.StateEvent
import app.reveal.RevealableState
import kotlinx.coroutines.CoroutineScope

class VoucherCheckLoop(
    private val couponFlow: State<StateEvent>,
    private val state: MutableState<UiState>,
    private val pageState: RevealableState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The flag is read once at the start, so later UiState changes don't affect this run.
        val uiState = state.value
        if (!uiState.showPaybackVoucherCoachMark) {
            return
        }
        couponFlow.value.consume(PaybackVoucherCheck(pageState))
    }
}
