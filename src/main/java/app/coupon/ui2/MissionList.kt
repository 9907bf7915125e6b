package app.coupon.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import app.amounts.AmountProgress
import app.badges.MissionBadge
import app.buttons.ActivationButton
import app.components.MissionLabels
import app.components.PlaceholderImage
import app.home.ArticleCollectorMission
import app.home.MissionOverview
import app.images.RemoteImage
import app.loyalty5.CampaignStatus
import app.loyalty5.CollectorType
import app.loyalty5.CountMethod
import app.loyalty5.LoyaltyMission
import app.loyalty5.MissionStatusUpdate
import app.loyalty5.SelectionLogic
import app.loyalty5.Texts
import app.media.ImageSource
import app.period.DateRange
import app.progress.CountProgress
import app.result2.ErrorResult
import app.result2.LoadingResult
import app.result2.LoyaltyUiState
import app.result2.SuccessResult
import app.theme.AppColors
import app.theme.AppDimens
import java.time.LocalDateTime

@Composable
fun MissionItem(
    mission: ArticleCollectorMission,
    onClick: ((ArticleCollectorMission) -> Unit)?,
    clickAction: () -> Unit,
    modifier: Modifier = Modifier.Companion,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .shadow(AppDimens.ShadowElevation, RoundedCornerShape(AppDimens.ContentPadding))
            .background(Color.White)
            .clickable(onClick = clickAction),
    ) {
        Column(
            modifier = Modifier.Companion
                .fillMaxWidth().padding(bottom = AppDimens.ContentPadding),
            horizontalAlignment = Alignment.Companion.CenterHorizontally
        ) {
            // Fixes the header height from the card width (width divided by about 2.96), so the
            // card keeps its size before the image loads or when it fails.
            val imageModifier = Modifier.Companion.aspectRatio(2.9568965f).fillMaxWidth()
            // Previews run without network or image loading, so a local placeholder stands in;
            // both branches use the same modifier so preview and device layouts match.
            if (LocalInspectionMode.current) {
                PlaceholderImage(modifier = imageModifier, contentScale = ContentScale.Crop)
            } else {
                // Keyed on the URL so the ImageSource is rebuilt only when the URL changes, not on
                // every recomposition. A null URL becomes an empty string rather than skipping the
                // image.
                val imageSource = remember(mission.cardHeaderImageUrl) {
                    ImageSource(mission.cardHeaderImageUrl ?: "")
                }
                RemoteImage(imageSource, null, imageModifier, contentScale = ContentScale.Crop)
            }
            Row(
                modifier = Modifier.Companion.padding(
                    start = AppDimens.ContentPadding,
                    top = AppDimens.ContentPadding,
                    end = AppDimens.ContentPadding
                ),
                verticalAlignment = Alignment.Companion.Top
            ) {
                // Completed missions get a leading icon and accent-colored title.
                if (mission.isCompleted) {
                    Image(
                        painter = painterResource(2131165294),
                        contentDescription = null,
                        modifier = Modifier.Companion.padding(end = AppDimens.SurfaceElevation)
                    )
                }
                Text(
                    text = mission.title,
                    style = MaterialTheme.typography.c,
                    color = if (mission.isCompleted) AppColors.Accent else AppColors.Primary,
                    textAlign = TextAlign.Center
                )
            }
            Text(
                modifier = Modifier.Companion.padding(
                    start = AppDimens.ContentPadding,
                    top = AppDimens.ShadowElevation,
                    end = AppDimens.ContentPadding
                ),
                text = mission.subtitle,
                style = MaterialTheme.typography.j,
                color = AppColors.Primary,
                textAlign = TextAlign.Center
            )
            // Order matters: an inactive mission always shows the activation button, even if it is
            // also marked completed; progress appears only for activated, uncompleted missions.
            when {
                !mission.isActivated -> {
                    ActivationButton(
                        { onClick?.invoke(mission) },
                        Modifier.Companion.fillMaxWidth().padding(
                            start = AppDimens.ButtonPadding,
                            top = AppDimens.ContentPadding,
                            end = AppDimens.ButtonPadding
                        ),
                        mission.missionStatus == MissionStatusUpdate.ActivePending,
                        mission.buttonText
                    )
                }

                mission.isCompleted -> Unit

                // The progress display depends on the position of the count method.
                else -> when (mission.countMethod.ordinal) {
                    0 -> CountProgress(
                        mission.currentCount,
                        mission.targetCount,
                        Modifier.Companion.fillMaxWidth().padding(
                            start = AppDimens.ContentPadding,
                            top = AppDimens.ContentPadding,
                            end = AppDimens.ContentPadding
                        )
                    )

                    1 -> AmountProgress(
                        mission.currentAmount,
                        mission.targetAmount,
                        mission.currency,
                        Modifier.Companion.fillMaxWidth().padding(
                            start = AppDimens.ContentPadding,
                            top = AppDimens.ContentPadding,
                            end = AppDimens.ContentPadding
                        )
                    )

                    2 -> Unit

                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
        // Drawn after the Column inside the Box, so labels and badge overlay the top of the header
        // image.
        MissionLabels(
            mission.labels,
            Modifier.Companion.padding(start = AppDimens.ContentPadding, top = AppDimens.ContentPadding)
        )
        val badgeText = mission.badgeText
        // No badge is drawn when the text is null.
        if (badgeText != null) {
            MissionBadge(
                badgeText,
                Modifier.Companion
                    .align(Alignment.Companion.TopEnd)
                    .padding(top = AppDimens.ContentPadding, end = AppDimens.ContentPadding)
            )
        }
    }
}

/**
 * Always adds the header item first, then exactly one state item or one item per mission. An empty
 * mission list in success shows only the header, while an error shows the empty card.
 */
fun LazyListScope.missionItems(
    missionState: LoyaltyUiState<MissionOverview>,
    onAction: ((ArticleCollectorMission) -> Unit)?,
    onMissionClick: (ArticleCollectorMission) -> Unit,
) {
    item { MissionHeader(color = AppColors.Primary) }
    when (missionState) {
        is LoadingResult -> {
            item { LoadingMissions() }
        }

        is ErrorResult -> {
            item { EmptyMissions() }
        }

        is SuccessResult -> {
            val data = missionState.data
            val items = data.articleCollectorMissions
            // Items carry no key, so list position identifies each row across updates.
            items(items) { mission ->
                MissionItem(
                    mission = mission,
                    onClick = onAction,
                    clickAction = { onMissionClick(mission) }
                )
            }
        }
    }
}

/**
 * Shows an empty card with the same shape, elevation and padding as the error card.
 */
@Composable
fun LoadingMissions(
    modifier: Modifier = Modifier.Companion,
) {
    Surface(
        shape = RoundedCornerShape(AppDimens.CornerRadius),
        shadowElevation = AppDimens.SurfaceElevation,
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = AppDimens.ContentPadding,
                top = AppDimens.ContentPadding,
                end = AppDimens.ContentPadding
            ),
    ) {
        Column(
            modifier = Modifier.Companion
                .fillMaxWidth()
        ) {
        }
    }
}

@Composable
fun EmptyMissions(
    modifier: Modifier = Modifier.Companion,
) {
    Surface(
        shape = RoundedCornerShape(AppDimens.CornerRadius),
        shadowElevation = AppDimens.SurfaceElevation,
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = AppDimens.ContentPadding,
                top = AppDimens.ContentPadding,
                end = AppDimens.ContentPadding
            ),
    ) {
        Column(
            modifier = Modifier.Companion
                .fillMaxWidth()
        ) {
        }
    }
}

//region Sample Data
private val collectorTypeSample = CollectorType.ArticleCollector
private val campaignStatusSample = CampaignStatus.Active
private val missionStatusUpdateSample = MissionStatusUpdate.ActivePending
private val countMethodSample = CountMethod.Turnover
private val goalsSample = emptyList<Nothing>()

/**
 * Positional arguments; null slots are left unset for the sample.
 */
private val textsSample = Texts(
    "meliore",
    null,
    null,
    null,
    null,
    "sociis",
    "definiebas",
    "detraxit",
    "egestas",
    null,
    null,
    null,
    null,
)

private val minTimeSample = LocalDateTime.MIN
private val maxTimeSample = LocalDateTime.MAX
private val dateRangeSample = DateRange(
    minTimeSample,
    maxTimeSample,
)

private val selectionLogicSample = SelectionLogic.UNTARGETED

/**
 * Sample covers the whole time range by using LocalDateTime.MIN and MAX as bounds.
 */
private val loyaltyMissionSample = LoyaltyMission(
    "consectetur",
    collectorTypeSample,
    campaignStatusSample,
    missionStatusUpdateSample,
    countMethodSample,
    goalsSample,
    textsSample,
    3317,
    null,
    selectionLogicSample,
    dateRangeSample,
    minTimeSample,
    null,
)
//endregion
