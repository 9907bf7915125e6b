/*
 * A suspend action that scrolls the list state back to the first item, index 0.
 */
package app.itemsheet

import app.ui.list.ListScrollState
import kotlinx.coroutines.CoroutineScope

class ResetScrollAction(
    private val scrollState: ListScrollState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scrollState.scrollToIndex(0)
    }
}
