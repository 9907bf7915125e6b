/*
 * Closes the drawer on first composition and whenever the sync value changes, whatever that value
 * is.
 */
package app.offers2

import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState

@Composable
internal fun syncEffect(
    view: DrawerState,
    stateFlow: MutableState<UiState>
) {
    LaunchedEffect(stateFlow.value.sync) {
        view.close()
    }
}
