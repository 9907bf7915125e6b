/*
 * Wraps Material 3's indeterminate circular spinner so that every screen uses the same indicator.
 */
package loading

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The app's progress spinner. */
@Composable
fun LoadingIndicator(modifier: Modifier = Modifier) {
    CircularProgressIndicator(modifier)
}
