package app.coupon

/** Type 0 passes the coupon to [callback], any other type passes the coupon's uuid. */
class CouponClickAction(
    callback: (Any) -> Unit,
    holder: CouponHolder,
    type: Int
) : () -> Unit {

    private val type: Int = type
    private val holder: CouponHolder = holder
    private val callback: (Any) -> Unit = callback

    override fun invoke() {
        // The callback takes Any, so each caller must expect a Coupon for type 0 and a uuid for
        // every other type.
        when (type) {
            0 -> {
                callback.invoke(holder.coupon)
            }
            else -> {
                callback.invoke(holder.coupon.uuid)
            }
        }
    }
}
