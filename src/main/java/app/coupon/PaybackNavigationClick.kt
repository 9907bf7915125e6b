/*
 * Click handler that passes the held raffle's raffleId to the callback when invoked.
 */
package app.coupon

internal class PaybackNavigationClick(
    val callback: (String) -> Unit,
    val item: Raffle,
    val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        // Every kind value reaches the same call.
        when (kind) {
            0 -> {
                callback(item.raffleId)
            }
            else -> {
                callback(item.raffleId)
            }
        }
    }
}
