/*
 * Ties each coupon tab to its title string. The constants keep declaration order, AVAILABLE first.
 */
package app.home

import androidx.annotation.StringRes
import de.tellanex.app.R

/** The two coupon tabs of the loyalty Benefits tab, with their titles (CouponFilterTabs). */
enum class CouponTab(@StringRes val titleRes: Int) {
    AVAILABLE(R.string.loyalty_coupons_available),
    ACTIVE(R.string.loyalty_coupons_activated),
}
