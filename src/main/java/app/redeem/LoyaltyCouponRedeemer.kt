/*
 * Redeems a coupon code through the repository's API after settings.confirm() succeeds. When
 * confirm() returns false, redeem returns true at once and sends nothing.
 */
package app.redeem

import androidx.appcompat.widget.h1_2
import app.nav.Navigator
import app.redeem.data.RedeemRepository

class LoyaltyCouponRedeemer(
    private val repository: RedeemRepository,
    private val dialogs: h1_2,
    private val settings: Navigator,
) {

    suspend fun redeem(couponCode: String): Any? {
        val confirm = settings.confirm()
        if (!confirm) return true
        val credentials = dialogs.i()
        return repository.api.redeemCoupon(couponCode, credentials)
    }
}
