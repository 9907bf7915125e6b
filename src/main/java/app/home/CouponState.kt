/*
 * Splits a coupon list into two tab lists by coupon status and picks one of them through the
 * selected tab. Each list is filtered once per instance on first read and then cached. As a
 * result, visibleCoupons returns the same list object on every call for a given state, and a
 * change of tab or coupons takes a new instance, as copy makes.
 */
package app.home

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * Holds the categorized coupon lists for display.
 */
data class CouponState(
    val coupons: ImmutableList<CouponHolder>,
    val selectedTab: CouponTab
) {
    /**
     * Active coupons: CouponState.Activated, AvailablePending, AvailableFailed
     */
    val activeCoupons: ImmutableList<CouponHolder> by kotlin.lazy {
        // Keeps the input order. A status that neither group names lands in neither list and shows
        // on no tab.
        coupons.filter { entitlement ->
            when (entitlement.coupon.status) {
                app.coupon.model.CouponState.Activated,
                app.coupon.model.CouponState.AvailablePending,
                app.coupon.model.CouponState.AvailableFailed -> true
                else -> false
            }
        }.toImmutableList()
    }

    /**
     * Available coupons: CouponState.Available, ActivatedPending, ActivatedFailed
     */
    val availableCoupons: ImmutableList<CouponHolder> by kotlin.lazy {
        // Disjoint from activeCoupons, since the two status sets share no value.
        coupons.filter { entitlement ->
            when (entitlement.coupon.status) {
                app.coupon.model.CouponState.Available,
                app.coupon.model.CouponState.ActivatedPending,
                app.coupon.model.CouponState.ActivatedFailed -> true
                else -> false
            }
        }.toImmutableList()
    }

    /**
     * Currently visible coupons based on selected tab.
     */
    val visibleCoupons: ImmutableList<CouponHolder>
        get() = when (selectedTab) {
            CouponTab.ACTIVE -> activeCoupons
            CouponTab.AVAILABLE -> availableCoupons
        }
}
