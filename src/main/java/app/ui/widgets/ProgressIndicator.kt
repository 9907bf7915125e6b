/*
 * Centres a circular Material spinner, 48.dp unless told otherwise, in a Box that takes the
 * caller's modifier. That modifier decides how much space the spinner is centred in.
 */
package app.ui.widgets

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Centred spinner for content that is still loading. */
@Composable
fun ProgressIndicator(modifier: Modifier = Modifier, size: Dp = 48.dp) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        CircularProgressIndicator(modifier = Modifier.size(size))
    }
}
