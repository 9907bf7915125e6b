/*
 * When invoked, passes raffleState.raffleId to onAction; both id branches make that same call.
 */
package app.coupon.ui2

import app.home.Raffle

class RaffleClickHandler(private val onAction: (Int) -> Unit, private val raffleState: Raffle, private val id: Int) : () -> Unit {
    override fun invoke() {
        when (id) {
            0 -> onAction(raffleState.raffleId)
            else -> onAction(raffleState.raffleId)
        }
    }
}
