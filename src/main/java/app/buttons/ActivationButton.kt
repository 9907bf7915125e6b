/*
 * A mission card's activate button that disables itself and swaps its label for a small white
 * spinner while the activation is pending.
 */
package app.buttons

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import de.tellanex.app.R

/** A mission card's activate button; while the activation is pending it shows a progress indicator instead. */
@Composable
fun ActivationButton(onClick: () -> Unit, modifier: Modifier, isLoading: Boolean, text: String?) {
    // Disabling the button while loading keeps repeated taps from calling onClick again during a
    // pending activation.
    Button(onClick = onClick, modifier = modifier, enabled = !isLoading) {
        // A null text falls back to the default activate label from resources.
        if (isLoading) CircularProgressIndicator(Modifier.size(20.dp), color = Color.White, strokeWidth = 2.dp)
        else Text(text ?: stringResource(R.string.mission_activate))
    }
}
