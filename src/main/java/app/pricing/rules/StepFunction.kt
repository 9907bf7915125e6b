/*
 * One function type serves six fold or setter behaviors, chosen by kind and exposed as named
 * instances in the companion. The SET_ instances write a value onto the Job passed as acc and
 * return Unit, so they act as setters rather than accumulators.
 */
package app.pricing.rules

import app.pricing.assignment.Assignable
import app.pricing.request.Request
import app.support.StringBuilderAppender

internal class StepFunction(
    private val kind: Int,
) : (Any?, Any?) -> Any? {
    override operator fun invoke(acc: Any?, next: Any?): Any? =
        when (kind) {
            0 -> {
                val text = acc as String
                val element = next as Schedule
                // For schedules A and then B, folding from "" gives "A" and then "A, B". The empty
                // check keeps a comma from leading the text.
                if (text.isEmpty()) "$element" else "$text, $element"
            }
            1 -> {
                (acc as Job).stage = next as Stage
                Unit
            }
            2 -> {
                (acc as Job).market = next as Market
                Unit
            }
            3 -> {
                (acc as Job).requestValue = (next as Request).value
                Unit
            }
            4 -> {
                // The cast only checks that acc is a Job, and any other type throws
                // ClassCastException.
                acc as Job
                StringBuilderAppender.consume(next)
                Unit
            }
            else -> {
                // Any kind outside 0 to 4 lands here, not only 5. next must be a Schedule, and a
                // non-assignable element leaves acc unchanged.
                val element = next as Schedule
                // Keeps the last assignable element seen while folding.
                if (element is Assignable) element else acc
            }
        }

    companion object {
        val JOINER: StepFunction = StepFunction(0)
        val SET_STAGE: StepFunction = StepFunction(1)
        val SET_MARKET: StepFunction = StepFunction(2)
        val SET_REQUEST_VALUE: StepFunction = StepFunction(3)
        val CHECK_VALUE: StepFunction = StepFunction(4)
        val FIND_ASSIGNABLE: StepFunction = StepFunction(5)
    }
}
