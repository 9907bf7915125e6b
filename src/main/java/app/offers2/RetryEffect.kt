/*
 * Closes the drawer on first composition and whenever the retry value changes, whatever its new
 * value is.
 */
package app.offers2

import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState

@Composable
internal fun retryEffect(
    view: DrawerState,
    stateFlow: MutableState<UiState>
) {
    LaunchedEffect(stateFlow.value.retry.value) {
        view.close()
    }
}
