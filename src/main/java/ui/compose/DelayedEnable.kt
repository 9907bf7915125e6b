/*
 * Sets the state to true once detail milliseconds have passed, unless the coroutine is cancelled
 * first.
 */
package ui.compose

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class DelayedEnable(
    val detail: Long,
    val state: MutableState<Boolean>
) {
    suspend fun run() { delay(detail); state.value = true }
}
