/*
 * Draws the Code tab's centred top app bar, whose only content is the title string resource; it
 * reads no state and offers no actions.
 */
package app.raffle4

import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import de.tellanex.app.R

/** Top bar of the Code tab. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RaffleTopBar() {
    CenterAlignedTopAppBar(title = { Text(stringResource(R.string.code_title)) })
}
