/*
 * Casts the holder's value to StateEvent and consumes it with a ConsumeFlowTask over the flow.
 */
package app.coupon

import app.event.StateEvent
import w0.R0_2
import Y.F0_2

class ConsumeFlowStarter(private val stateHolder: R0_2, private val flow: F0_2) {

    suspend fun start() {
        val event: StateEvent = stateHolder.value as StateEvent
        event.consume(ConsumeFlowTask(flow))
    }
}
