/*
 * Provides two fixed pieces of button content, chosen by an index. The constructor is private, so
 * the two companion instances, with indices 0 and 1, are the only ones. Index 0 draws a forward
 * icon followed by the card-details label in a padded row, and index 1 draws the find-location
 * label as white headline text. Callers invoke an instance inside a RowScope, such as a button's
 * content slot.
 */
package penny.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import app.theme.AppDimens

internal class ButtonContent private constructor(
    private val index: Int,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        when (index) {
            0 -> {
                val buttonText: String = stringResource(R.string.card_details_button)
                val line_forward: Int = R.drawable.ic_line_forward

                Row(
                    modifier = Modifier
                        .padding(horizontal = AppDimens.paddingLarge),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A null content description marks the icon as decorative, so accessibility
                    // services read only the text beside it.
                    Icon(
                        painter = painterResource(line_forward),
                        contentDescription = null,
                        modifier = Modifier.padding(
                            end = AppDimens.paddingSmall
                        ),
                    )
                    Text(
                        text = buttonText,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
            else -> {
                val text: String = stringResource(R.string.card_find_location)
                val modifier: Modifier = Modifier
                    .padding(horizontal = AppDimens.paddingLarge)
                // White is fixed here regardless of theme, matching the accent-colored button that
                // MarketCardContent draws behind it.
                val textColor: Color = Color.White
                val textStyle: TextStyle = MaterialTheme.typography.headlineSmall

                Text(
                    text = text,
                    modifier = modifier,
                    color = textColor,
                    style = textStyle
                )
            }
        }
    }

    companion object {
        /**
         * OutlinedBrochureCard shows the icon-and-details variant, and BrochureCard shows the
         * white find-location text used by MarketCardContent.
         */
        val OutlinedBrochureCard: ButtonContent = ButtonContent(0)
        val BrochureCard: ButtonContent = ButtonContent(1)
    }
}
