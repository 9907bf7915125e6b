/*
 * Pairs one coupon with an integer quantity as a plain value.
 */
package app.coupon

import coupon.Coupon

data class CouponHolder(val coupon: Coupon, val quantity: Int)
