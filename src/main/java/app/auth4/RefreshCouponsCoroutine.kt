/*
 * Runs a ContextRequest on Dispatchers.Default, but only when the current UI state holds a code
 * string.
 */
package app.auth4

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RefreshCouponsCoroutine(
    private val uiState: MutableState<UiState>,
    private val context: Context,
) {

    suspend fun refresh() {
        // A null code string returns early, so no request is made.
        uiState.value.codeString ?:
        return

        withContext(Dispatchers.Default) { ContextRequester(context).request() }
    }
}
