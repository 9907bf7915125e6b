/*
 * Collects events inside a LaunchedEffect keyed on the flow, so passing a new flow restarts
 * collection. rememberUpdatedState lets the latest onEvent receive events without restarting it.
 */
package app.ui.events

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import kotlinx.coroutines.flow.Flow

/** Calls [onEvent] for each event of [events] while composed; a null flow sends one, on entering the composition. */
@Composable
fun ObserveEvents(events: Flow<*>?, onEvent: (Any?) -> Unit) {
    val current = rememberUpdatedState(onEvent)
    LaunchedEffect(events) {
        events?.collect { current.value(it) } ?: current.value(null)
    }
}
