/*
 * Draws one header row of the raffle list. kind picks either a close icon button or a title text,
 * and data carries the matching payload. RaffleListContent creates it twice: once with kind 0 and
 * the close ClickAction, and once with kind 1 and the title string.
 */
package raffles

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import de.tellanex.app.R
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppDimens

internal class RaffleHeaderContent(
    private val kind: Int,
    private val color: Color,
    private val data: Any
) : ContentSlot {
    @Composable
    override fun invoke(scope: Any?, composer: Any?, changed: Any?) {
        // Any kind other than 0 falls into the title branch. data is cast without a check, so a
        // kind paired with the wrong data type throws ClassCastException during composition.
        when (kind) {
            0 -> {
                IconButton(
                    onClick = data as ClickAction,
                    content = { Icon(painterResource(R.drawable.ic_close), stringResource(R.string.benefits_close), tint = color) }
                )
            }

            else -> {
                // Top padding is 0 and bottom padding is contentPadding, which separates the title
                // from the first card. fontSize 20.sp replaces the size from displayLarge.
                Text(
                    text = data as String,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = AppDimens.contentPadding,
                            top = 0.dp,
                            end = AppDimens.contentPadding,
                            bottom = AppDimens.contentPadding
                        ),
                    color = color,
                    fontSize = 20.sp,
                    style = MaterialTheme.typography.displayLarge
                )
            }
        }
    }
}
