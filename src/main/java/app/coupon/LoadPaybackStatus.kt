/*
 * Shows a loading message for the PAYBACK status, then picks an authentication step from the
 * current vouchers state and passes it, with the shared enabled state and the voucher source, to
 * setAndAwait, which it suspends on.
 */
package app.coupon

import android.content.Context
import androidx.compose.runtime.MutableState
import t0.k1_2

class LoadPaybackStatus(
    private val viewModel: RewardsViewModel,
    private val context: Context,
    private val vouchersState: MutableState<UiState>,
    private val voucherSource: k1_2,
    private val enabledState: MutableState<AuthStep>
) {
    suspend operator fun invoke() {
        val message = context.getString(R.string.loading_payback_status)
        val paybackVouchers = viewModel.settings.getText(VoucherType.PaybackVouchers)
        // The message appears only when the settings hold a PaybackVouchers text; the step below
        // is chosen either way.
        if (paybackVouchers != null) {
            viewModel.messenger.components.host.callback.showMessage(message, paybackVouchers)
        }
        // Reads the flag once, at call time.
        val uiState = if (vouchersState.value.paybackVouchersEnabled) {
            AuthStep.PaybackVouchers
        } else {
            AuthStep.PaybackVouchersDisabled
        }
        setAndAwait(voucherSource, enabledState, uiState)
    }
}
