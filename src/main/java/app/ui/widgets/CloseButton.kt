/*
 * Draws the app's close icon at 24.dp inside a Material icon button and labels it with the close
 * string for accessibility. Only the tap is handled, through onClick. A null colorFilter draws the
 * icon in its own colours.
 */
package app.ui.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import de.tellanex.app.R

/** Close icon button in the top end corner of a sheet or screen. */
@Composable
fun CloseButton(onClick: () -> Unit, modifier: Modifier = Modifier, colorFilter: ColorFilter? = null) {
    IconButton(onClick = onClick, modifier = modifier) {
        Image(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = stringResource(R.string.close),
            modifier = Modifier.size(24.dp),
            colorFilter = colorFilter,
        )
    }
}
