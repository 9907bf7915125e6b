package app.coupon

import app.shoppinglist.ShoppingListItem
import coupon.Coupon

class CouponQuantityMappingLambda {

    // Wraps every coupon with the quantity of its shopping list entry, 0 when there is none
    suspend operator fun invoke(listPair: Pair<List<Coupon>, List<ShoppingListItem>>): Any? {
        val coupons: List<Coupon> = listPair.first
        val portfolioCoupons = listPair.second
        return (
            coupons.map {
                // Matches by uuid and takes the first hit; a missing entry or null quantity gives
                // 0. The quantity value is cut to Int with toInt().
                CouponHolder(it, portfolioCoupons.firstOrNull { coupon -> coupon.uuid == it.uuid }?.quantity?.value?.toInt() ?: 0)
            }
        )
    }
}
