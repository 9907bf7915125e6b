/*
 * Opens the drawer whenever offerAlertSheetVisible becomes true. Turning false does nothing, so
 * this effect never closes the drawer.
 */
package app.offers2

import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState

@Composable
internal fun waitForReadyEffect(
    view: DrawerState,
    stateFlow: MutableState<UiState>
) {
    LaunchedEffect(stateFlow.value.offerAlertSheetVisible) {
        if (stateFlow.value.offerAlertSheetVisible) {
            view.open()
        }
    }
}
