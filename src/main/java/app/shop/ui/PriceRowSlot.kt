/*
 * Click handler that passes the painter and coordinates fixed at construction, paired and wrapped
 * by A.e_2.W, to the increase callback; both variant branches send the identical pair.
 */
package app.shop.ui

class PriceRowSlot(
    private val onQuantityIncreaseClick: Function1<Any?, Unit>,
    private val painter: U0.c_2,
    private val coordinates: f1.w_2,
    private val variant: Int
) : Function0<Unit> {

    override fun invoke() {
        when (variant) {
            0 -> {
                val onIncrease = onQuantityIncreaseClick
                onIncrease.invoke(A.e_2.W(Pair(painter, coordinates)))
            }
            else -> {
                val onIncrease = onQuantityIncreaseClick
                onIncrease.invoke(A.e_2.W(Pair(painter, coordinates)))
            }
        }
    }
}
