package coupon

/** How a coupon reduces the price: by a percentage, by an amount, or another discount. */
enum class CouponType { Discount, Percent, Amount }
