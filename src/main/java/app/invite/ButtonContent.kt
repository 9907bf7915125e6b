/*
 * Supplies the row content for the two invite buttons: the outlined button gets a drawable icon
 * followed by a semibold label in the accent colour, and the text button gets a single semibold
 * label in the accent colour at 65% opacity. Both are RowScope lambdas, so they can be passed
 * straight to a button's content parameter.
 */
package app.invite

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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.theme.AppColors
import app.theme.AppDimens

/** Icon and label shown inside the outlined button. */
internal val outlinedButtonContent: @Composable RowScope.() -> Unit = {
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon has no content description, so accessibility services announce only the label
        // beside it; the end padding keeps a small gap between icon and text.
        Icon(
            painter = painterResource(2131165555),
            contentDescription = null,
            modifier = Modifier.padding(end = AppDimens.spacingSmall),
            tint = AppColors.accent
        )
        // Colour and weight are applied to a copy of the bodyLarge style, so the theme's size and
        // other text attributes stay as they are.
        Text(
            text = stringResource(2131755610),
            style = MaterialTheme.typography.bodyLarge.copy(
                color = AppColors.accent,
                fontWeight = FontWeight.SemiBold
            )
        )
    }
}

/** Label shown inside the text button. */
internal val textButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(2131755612),
        style = MaterialTheme.typography.bodyLarge.copy(
            color = AppColors.accent.copy(alpha = 0.65f),
            fontWeight = FontWeight.SemiBold
        )
    )
}
