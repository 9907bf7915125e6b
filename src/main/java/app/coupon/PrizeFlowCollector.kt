/*
 * Casts the provider's value to StateEvent and consumes it with a PrizeStateBlock over the owner
 * and three V_2 values.
 */
package app.coupon

import app.event.StateEvent
import w0.R0_2
import w0.V_2

 class PrizeFlowCollector(private val stateProvider: R0_2, private val owner: RewardsViewModel, private val first: V_2, private val second: V_2, private val third: V_2) {

    suspend fun collect() {
        val flow = stateProvider.value as StateEvent
        flow.consume(PrizeStateBlock(owner, first, second, third))
    }
}
