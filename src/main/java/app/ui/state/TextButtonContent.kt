/*
 * Row content for a text button. It shows a vertical-swipe icon followed by a string-resource
 * label, both tinted with the same palette color, centered vertically and separated by the item
 * spacing.
 */
package app.ui.state

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.AppColors
import app.theme.AppDimens

val TextButtonContent: @Composable RowScope.() -> Unit = {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The null content description keeps accessibility services from announcing the icon, so
        // only the label is read out.
        Icon(
            painter = painterResource(R.drawable.ic_fill_swipe_vertical_16),
            contentDescription = null,
            tint = AppColors.paletteColor5,
        )
        Text(
            text = stringResource(R.string.en_scrollable),
            modifier = Modifier
                .padding(start = AppDimens.itemSpacing),
            color = AppColors.paletteColor5,
        )
    }
}
