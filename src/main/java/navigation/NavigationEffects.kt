/*
 * Registers a destination listener on the nav controller for as long as this composable stays in
 * composition, and writes one debug log line per destination change.
 */
package navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.logging.CrashLogger
import app.logging.LogLevel

/** Leaves a log line for each destination the root nav controller shows. */
@Composable
fun NavigationEffects(navController: NavHostController) {
    // The effect is keyed on the controller, so passing a different controller removes the old
    // listener and registers a new one.
    DisposableEffect(navController) {
        val listener = NavController.OnDestinationChangedListener { _, destination, _ ->
            CrashLogger.log(LogLevel.Debug, "Navigated to ${destination.route}")
        }
        navController.addOnDestinationChangedListener(listener)
        // Removal needs the same listener instance that was added, which is why the listener is
        // held in a val.
        onDispose { navController.removeOnDestinationChangedListener(listener) }
    }
}
