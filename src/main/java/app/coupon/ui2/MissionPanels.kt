/*
 * Small composables shared by the mission screens. They provide a label/value row, an elevated
 * card that wraps RewardBody for revenue collector missions, and the mission section heading that
 * missionItems places first in its list.
 */
package app.coupon.ui2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.home.RevenueCollectorMission
import de.tellanex.app.R
import app.loyalty5.CampaignStatus
import app.loyalty5.CollectorType
import app.loyalty5.CountMethod
import app.loyalty5.MissionStatusUpdate
import app.loyalty5.SelectionLogic
import app.theme.AppColors
import app.theme.AppDimens
import java.time.LocalDateTime

val DEFAULT_INDEX = 0

/**
 * The label is drawn in the light text colour and the value in Primary. The value is passed as the
 * format argument of R.string.empty_str, so that resource decides the final text around it.
 */
@Composable
fun LabeledValueRow(
    label: String,
    value: String,
    modifier: Modifier = Modifier.Companion,
) {
    Row(
        modifier = modifier,
    ) {
        Text(
            text = label,
            style = MaterialTheme.typography.titleMedium,
            color = AppColors.TextLight
        )
        Text(
            text = stringResource(R.string.empty_str, value),
            style = MaterialTheme.typography.titleMedium,
            color = AppColors.Primary
        )
    }
}

/**
 * The mission and the click callback go straight into RewardBody, inside a rounded Surface with
 * the shared elevation.
 */
@Composable
fun MissionActionCard(
    mission: RevenueCollectorMission,
    onClick: (RevenueCollectorMission) -> Unit,
    modifier: Modifier = Modifier.Companion,
) {
    Surface(
        modifier = modifier,
        shadowElevation = AppDimens.SurfaceElevation,
        shape = RoundedCornerShape(AppDimens.cornerRadius)
    ) {
        RewardBody(
            onClickCard = onClick,
            data = mission
        )
    }
}

/**
 * The colour has no default, so each caller must choose it; missionItems passes AppColors.Primary.
 */
@Composable
fun MissionHeader(
    color: Color,
    modifier: Modifier = Modifier.Companion,
) {
    Text(
        modifier = modifier,
        text = stringResource(R.string.key_mission),
        style = MaterialTheme.typography.titleMedium,
        color = color
    )
}
