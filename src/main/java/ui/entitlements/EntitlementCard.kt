/*
 * Renders one entitlement as a card showing its name, the plain text of its HTML legal teaser, a
 * more-info button, a divider and a consent row. Two processing signals drive the card. The
 * isProcessing parameter disables and greys the more-info button, while the entitlement's own
 * isProcessing swaps the consent switch for a loading indicator. User actions leave the card only
 * through the two callbacks, and the card keeps no state of its own.
 */
package ui.entitlements

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.text.HtmlCompat
import app.theme.AppColors
import app.ui.penny.PennyCard
import de.tellanex.app.R
import app.theme.AppDimens
import loading.LoadingIndicator

@Composable
fun EntitlementCard(
    entitlement: Entitlement,
    isProcessing: Boolean,
    onMoreClick: (Entitlement) -> Unit,
    onConsentToggle: (Entitlement, Boolean) -> Unit,
    modifier: Modifier
) {
    PennyCard(modifier = modifier) {
        Column(modifier = Modifier.padding(AppDimens.contentPadding)) {
            // The name and teaser both come straight from the wrapped data record.
            Text(
                text = entitlement.data.displayName,
                color = AppColors.paletteColor5,
                style = MaterialTheme.typography.titleSmall
            )

            // The legal teaser is HTML; only its plain text is shown
            Text(
                text = HtmlCompat.fromHtml(
                    entitlement.data.legalTeaserText,
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                ).toString().trim(),
                modifier = Modifier.padding(top = AppDimens.contentPadding),
                color = AppColors.paletteColor6,
                style = MaterialTheme.typography.bodyMedium
            )

            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(top = AppDimens.sectionSpacing),
                horizontalArrangement = Arrangement.End
            ) {
                // While isProcessing is true, the button ignores clicks, and its label and icon
                // both change to paletteColor7 so they look disabled.
                TextButton(
                    onClick = { onMoreClick(entitlement) },
                    enabled = !isProcessing
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            stringResource(R.string.more_info_button_text),
                            color = if (isProcessing) AppColors.paletteColor7 else AppColors.paletteColor5,
                            style = MaterialTheme.typography.labelLarge
                        )
                        // The icon is decorative, so it has no content description. It is tinted
                        // only while processing and otherwise keeps the drawable's own colours.
                        Image(
                            painter = painterResource(id = R.drawable.payback_btn_expand),
                            contentDescription = null,
                            modifier = Modifier.padding(start = AppDimens.contentPadding),
                            colorFilter = if (isProcessing) ColorFilter.tint(AppColors.paletteColor7) else null
                        )
                    }
                }
            }

            // Padding is applied before height, so the divider takes 14 + 1 + 14 = 29 dp of
            // vertical space.
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 14.dp)
                    .height(1.dp),
                color = AppColors.paletteColor7
            )

            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.consent_label),
                    color = AppColors.paletteColor5,
                    style = MaterialTheme.typography.titleSmall
                )

                // The fixed height keeps the row from changing size when the switch and the
                // loading indicator swap places.
                Box(modifier = Modifier.height(AppDimens.toggleHeight)) {
                    // This checks the entitlement's own flag rather than the isProcessing
                    // parameter, so the consent control and the more-info button can be in
                    // different states.
                    if (!entitlement.isProcessing) {
                        // The switch shows data.granted, so it moves only when the caller supplies
                        // a new entitlement after onConsentToggle.
                        Switch(
                            checked = entitlement.data.granted,
                            onCheckedChange = { enable ->
                                onConsentToggle(entitlement, enable)
                            }
                        )
                    } else {
                        // Show a loading indicator while processing
                        LoadingIndicator()
                    }
                }
            }
        }
    }
}
