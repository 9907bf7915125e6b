/*
 * Draws one prize of the raffle row as a fixed-width clickable card. The caller fills the overlay
 * slot, shown right-aligned at the top. It also passes two separate callbacks: one for a tap
 * anywhere on the card and one for the redeem-guide button.
 */
package app.raffle

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.coupon.Prize
import app.theme.AppDimens
import de.tellanex.app.R

/** A prize of the raffle row: the overlay above its title and subtitle, and the redeem guide. */
@Composable
fun PromoTemplate(prize: Prize, onClick: () -> Unit, onRedeemGuideClick: () -> Unit, overlay: @Composable () -> Unit) {
    // The width is fixed at 200 dp, so long titles wrap instead of widening the row item.
    Card(Modifier.width(200.dp).clickable(onClick = onClick)) {
        Column(Modifier.padding(AppDimens.spacingL)) {
            Box(Modifier.align(Alignment.End)) { overlay() }
            Text(prize.data.title)
            Text(prize.data.subtitle)
            // The button takes its own click, so tapping it runs onRedeemGuideClick and not the
            // card's onClick.
            TextButton(onClick = onRedeemGuideClick) { Text(stringResource(R.string.benefits_redeem_guide)) }
        }
    }
}
