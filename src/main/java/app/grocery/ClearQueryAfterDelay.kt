/*
 * Waits 500 milliseconds, then resets the query state to empty.
 */
package app.grocery

import kotlinx.coroutines.delay
import w0.V_2

suspend fun clearQueryAfterDelay(queryState: V_2<String>) {
    delay(500L)
    queryState.setValue("")
}
