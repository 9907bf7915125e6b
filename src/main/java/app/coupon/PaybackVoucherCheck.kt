/*
 * Event handler that reveals the payback voucher element through a RevealableState. It returns
 * Consumed only after a reveal, and Skipped when it is disabled or the voucher key is not
 * registered.
 */
package app.coupon

import app.benefit.BenefitCode
import app.event.EventResult
import app.reveal.RevealableState

class PaybackVoucherCheck(
    private val voucherRepo: RevealableState
) : suspend (Boolean) -> EventResult {

    override suspend fun invoke(enabled: Boolean): EventResult {
        if (!enabled) {
            return EventResult.Skipped
        }
        val repo = voucherRepo
        val key = BenefitCode.BenefitCodePaybackVoucher
        // Only reveal when the voucher element has been registered on screen
        if (!repo.registry.revealables.map.containsKey(key)) {
            return EventResult.Skipped
        }
        repo.revealByKey(key)
        return EventResult.Consumed
    }
}
