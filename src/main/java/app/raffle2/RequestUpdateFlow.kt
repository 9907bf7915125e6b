/*
 * Shows the given text in a short snackbar, suspending until that snackbar leaves.
 */
package app.raffle2

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState

suspend fun requestUpdateFlow(
    appUpdateManager: SnackbarHostState,
    immediateFlexibleAppUpdateKey: String
    ) {
    appUpdateManager.showSnackbar(
        message = immediateFlexibleAppUpdateKey,
        duration = SnackbarDuration.Short
    )
}
