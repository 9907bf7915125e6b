/*
 * Counts the items whose show flag is false in the first list the client emits, and passes each
 * step's id to the client in order.
 */
package app.batch

import app.coach.CoachStep
import app.data.ApiClient
import kotlinx.coroutines.flow.first

class ItemCounter(private val source: ApiClient) {

    suspend fun countUnread(): Int {
        return source.getItems().first().count { !it.show }
    }

    suspend fun forwardAll(messages: ArrayList<CoachStep>) {
        for (step in messages) {
            source.handleStep(step.stepId)
        }
    }
}
