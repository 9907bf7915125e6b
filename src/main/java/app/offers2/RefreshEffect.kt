/*
 * Closes the drawer on first composition and each time the isRefreshing value changes, whether it
 * turns true or false.
 */
package app.offers2

import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState

@Composable
internal fun refreshEffect(
    view: DrawerState,
    stateFlow: MutableState<UiState>
) {
    LaunchedEffect(stateFlow.value.isRefreshing.value) {
        view.close()
    }
}
