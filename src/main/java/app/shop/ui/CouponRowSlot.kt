/*
 * Acts as a click handler that, at the moment it runs, reads the current values of two held
 * states, casts them to U0.c_2 and f1.w_2, and passes the pair, wrapped by A.e_2.W, to the
 * increase callback.
 */
package app.shop.ui

import common.SharedValues

class CouponRowSlot(
    private val onQuantityIncreaseClick: Function1<Any?, Unit>,
    private val painterState: w0.V_2,
    private val coordinatesState: w0.V_2,
    private val variant: Int
) : Function0<Unit> {

    override fun invoke() {
        val coordinates: w0.R0_2 = coordinatesState
        val painter: w0.R0_2 = painterState
        val onIncrease = onQuantityIncreaseClick
        // All three variants send the same pair, and the last also reads SharedValues.instance
        // first. A held value that is null or of another type makes its cast throw before the
        // callback runs.
        when (variant) {
            0 -> {
                val painterValue = painter.value as U0.c_2
                val coordinatesValue = coordinates.value as f1.w_2
                onIncrease.invoke(A.e_2.W(Pair(painterValue, coordinatesValue)))
            }
            1 -> {
                val painterValue = painter.value as U0.c_2
                val coordinatesValue = coordinates.value as f1.w_2
                onIncrease.invoke(A.e_2.W(Pair(painterValue, coordinatesValue)))
            }
            else -> {
                val shared: Ih.p_2 = SharedValues.instance
                val painterValue = painter.value as U0.c_2
                val coordinatesValue = coordinates.value as f1.w_2
                onIncrease.invoke(A.e_2.W(Pair(painterValue, coordinatesValue)))
            }
        }
    }
}
