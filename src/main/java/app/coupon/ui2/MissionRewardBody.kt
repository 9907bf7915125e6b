/*
 * Draws the revenue collector mission's card body and hands the mission back to the caller when
 * the card is tapped.
 */
package app.coupon.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.home.RevenueCollectorMission
import app.theme.AppColors
import app.theme.AppDimens

/** The revenue mission's card body: its title and subtitle, then the progress towards the current goal. */
@Composable
fun RewardBody(onClickCard: (RevenueCollectorMission) -> Unit, data: RevenueCollectorMission) {
    // parseColor throws on a string it cannot read, and runCatching turns any such failure into
    // the theme accent instead of a crash.
    val accent = runCatching { Color(android.graphics.Color.parseColor(data.accentColor)) }.getOrNull() ?: AppColors.accent
    // clickable comes before padding, so the padded margin is part of the tap area.
    Column(Modifier.fillMaxWidth().clickable { onClickCard(data) }.padding(AppDimens.contentPadding)) {
        Text(data.domainModel.texts.headline, style = MaterialTheme.typography.titleMedium, color = AppColors.Primary)
        Text(data.subtitle, style = MaterialTheme.typography.bodyMedium, color = AppColors.Primary)
        // Progress is clamped to 0..1, so 1.4 draws a full bar and -0.2 an empty one;
        // progressString below is shown as given.
        LinearProgressIndicator(
            progress = { data.progressRelativeToCurrentGoal.coerceIn(0f, 1f) },
            modifier = Modifier.fillMaxWidth().padding(top = AppDimens.contentPadding),
            color = accent,
            trackColor = Color.LightGray,
        )
        Text(data.progressString, style = MaterialTheme.typography.bodySmall, color = AppColors.TextLight)
    }
}
