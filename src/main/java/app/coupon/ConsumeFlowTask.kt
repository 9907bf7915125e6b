/*
 * Runs the flow's f() and reports Consumed after it returns.
 */
package app.coupon

import app.event.ConsumeResult
import Y.F0_2

class ConsumeFlowTask(private val flow: F0_2) {
    suspend fun run(): ConsumeResult {
        flow.f()
        return ConsumeResult.Consumed
    }
}
