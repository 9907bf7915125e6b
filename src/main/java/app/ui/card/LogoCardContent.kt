/*
 * Shows a centred headline above a decorative brand logo, stacked in a full-width padded column.
 */
package app.ui.card

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.AppColors
import app.theme.AppDimens

@Composable
fun LogoCardContent() {
    // The column padding insets both children, and CenterHorizontally centres the text and icon
    // across the full width.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(AppDimens.contentPadding),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // This top padding stacks on the column's own padding, doubling the space above the
        // headline.
        Text(
            text = stringResource(R.string.card_headline),
            modifier = Modifier.padding(top = AppDimens.contentPadding),
            color = AppColors.headlineText,
            style = MaterialTheme.typography.c,
        )
        // With a null contentDescription, accessibility services treat the logo as decorative, and
        // the tint recolours the drawable.
        Icon(
            painter = painterResource(R.drawable.ic_brand_logo),
            contentDescription = null,
            modifier = Modifier.padding(top = AppDimens.iconSpacing),
            tint = AppColors.iconTint,
        )
    }
}
