package app.home

import coupon.Coupon

/**
 * Forwards a raffle id, or the id of a clicked coupon, to the wrapped callback.
 */
class NavigationCallbackAdapter(
    private val type: Int,
    private val callback: (String) -> Unit
) : (Any?) -> Unit {
    /**
     * Every branch casts unchecked, so a value of the wrong type throws ClassCastException. Only
     * type 3 expects a Coupon and passes its uuid on.
     */
    override fun invoke(value: Any?) {
        when (type) {
            0 -> callback.invoke(value as String) // onNavigateToRaffleRedeemGuide
            1 -> callback.invoke(value as String) // onNavigateToRaffle
            2 -> callback.invoke(value as String) // onNavigateToPrizeDetail
            3 -> callback.invoke((value as Coupon).uuid) // onCouponClick (Coupon -> String)
            else -> callback.invoke(value as String) // onNavigateToRaffle
        }
    }
}
