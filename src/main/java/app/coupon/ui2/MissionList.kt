/*
 * Builds the mission section of a lazy list. missionItems adds a header, then one loading card,
 * one error card, or one MissionItem per article collector mission from a successful state. Each
 * MissionItem stacks a column with a header image, title, subtitle and a state-dependent action or
 * progress row. It then overlays a remaining-days label at the top start and an optional credit
 * badge at the top end. Two callbacks stay separate: tapping the card calls onMissionClick, while
 * the activation button calls the nullable onAction.
 */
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
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.style.TextAlign
import app.amounts.AmountProgress
import app.badges.MissionBadge
import app.buttons.ActivationButton
import app.components.MissionLabels
import app.components.PlaceholderImage
import app.home.ArticleCollectorMission
import app.progress.CountProgress
import app.home.MissionState as MissionOverview
import image.RemoteImage
import app.loyalty5.CampaignStatus
import app.loyalty5.CollectorType
import app.loyalty5.CountMethod
import app.loyalty5.LoyaltyMission
import app.loyalty5.MissionStatusUpdate
import app.loyalty5.SelectionLogic
import app.loyalty5.Texts
import coil.request.ImageRequest
import androidx.compose.ui.platform.LocalContext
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
    // A Box lets the labels and badge drawn after the Column sit on top of the image. The whole
    // card is clickable through clickAction, which is separate from the activation callback.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .shadow(AppDimens.ShadowElevation, RoundedCornerShape(AppDimens.contentPadding))
            .background(Color.White)
            .clickable(onClick = clickAction),
    ) {
        Column(
            modifier = Modifier.Companion
                .fillMaxWidth().padding(bottom = AppDimens.contentPadding),
            horizontalAlignment = Alignment.Companion.CenterHorizontally
        ) {
            // The image height follows from the full width through this ratio; for example, a card
            // 296 dp wide gets an image about 100 dp tall. Both branches below share this
            // modifier, so the placeholder keeps the same size as the remote image.
            val imageModifier = Modifier.Companion.aspectRatio(2.9568965f).fillMaxWidth()
            // In preview or inspection mode a local placeholder is drawn, so no remote image
            // request is built.
            if (LocalInspectionMode.current) {
                PlaceholderImage(modifier = imageModifier, contentScale = ContentScale.Crop)
            } else {
                val context = LocalContext.current
                // The request is rebuilt only when the URL changes and is reused across
                // recompositions. A null URL is replaced by a fallback value, so data() never
                // receives null.
                val imageSource = remember(mission.cardHeaderImageUrl) {
                    ImageRequest.Builder(context).data(mission.cardHeaderImageUrl ?: "").build()
                }
                RemoteImage(imageSource, null, imageModifier, contentScale = ContentScale.Crop)
            }
            Row(
                modifier = Modifier.Companion.padding(
                    start = AppDimens.contentPadding,
                    top = AppDimens.contentPadding,
                    end = AppDimens.contentPadding
                ),
                verticalAlignment = Alignment.Companion.Top
            ) {
                // The leading icon appears only for completed missions, matching the accent title
                // colour below.
                if (mission.isCompleted) {
                    Image(
                        painter = painterResource(2131165294),
                        contentDescription = null,
                        modifier = Modifier.Companion.padding(end = AppDimens.SurfaceElevation)
                    )
                }
                Text(
                    text = mission.title,
                    style = MaterialTheme.typography.titleMedium,
                    color = if (mission.isCompleted) AppColors.accent else AppColors.Primary,
                    textAlign = TextAlign.Center
                )
            }
            Text(
                modifier = Modifier.Companion.padding(
                    start = AppDimens.contentPadding,
                    top = AppDimens.ShadowElevation,
                    end = AppDimens.contentPadding
                ),
                text = mission.subtitle,
                style = MaterialTheme.typography.bodyMedium,
                color = AppColors.Primary,
                textAlign = TextAlign.Center
            )
            // Order matters here. The activation check comes first, so a mission that is not
            // activated shows the button even when isCompleted is true. An activated, completed
            // mission shows nothing in this slot.
            when {
                !mission.isActivated -> {
                    // A null onAction makes this button do nothing. The third argument is true
                    // only while the status update is ActivePending.
                    ActivationButton(
                        { onClick?.invoke(mission) },
                        Modifier.Companion.fillMaxWidth().padding(
                            start = AppDimens.ButtonPadding,
                            top = AppDimens.contentPadding,
                            end = AppDimens.ButtonPadding
                        ),
                        mission.statusUpdate == MissionStatusUpdate.ActivePending,
                        null
                    )
                }

                mission.isCompleted -> Unit

                // The progress display depends on the position of the count method.
                else -> when (mission.countMethod.ordinal) {
                    // Count progress takes the numeric progress and goal. The next branch takes
                    // preformatted strings plus a relative progress value.
                    0 -> CountProgress(
                        mission.progress,
                        mission.goalThreshold,
                        Modifier.Companion.fillMaxWidth().padding(
                            start = AppDimens.contentPadding,
                            top = AppDimens.contentPadding,
                            end = AppDimens.contentPadding
                        )
                    )

                    1 -> AmountProgress(
                        mission.progressString,
                        mission.goalThresholdString,
                        mission.progressRelativeToCurrentGoal,
                        Modifier.Companion.fillMaxWidth().padding(
                            start = AppDimens.contentPadding,
                            top = AppDimens.contentPadding,
                            end = AppDimens.contentPadding
                        )
                    )

                    // Ordinal 2 draws no progress row, and any ordinal above 2 throws
                    // NoWhenBranchMatchedException during composition.
                    2 -> Unit

                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
        // The remaining-days label exists only while the mission is not expired: takeIf yields
        // null once it is expired, and listOfNotNull then passes an empty list. The day count both
        // picks the plural form and fills the format, so 1 gives the singular text with 1 and 5
        // gives the plural text with 5.
        MissionLabels(
            listOfNotNull(mission.remainingDays.takeIf { !mission.isExpired }?.let { pluralStringResource(de.tellanex.app.R.plurals.benefits_remaining_days, it, it) }),
            Modifier.Companion.padding(start = AppDimens.contentPadding, top = AppDimens.contentPadding)
        )
        // Credit is read into a local so the null check smart-casts. Without credit no badge is
        // drawn; with it, the badge is aligned to the card's top end, over the image.
        val badgeText = mission.credit
        if (badgeText != null) {
            MissionBadge(
                badgeText,
                Modifier.Companion
                    .align(Alignment.Companion.TopEnd)
                    .padding(top = AppDimens.contentPadding, end = AppDimens.contentPadding)
            )
        }
    }
}

/**
 * The header item is always emitted first, whatever the state, so the loading and error states
 * show the header plus one card each.
 */
fun LazyListScope.missionItems(
    missionState: LoyaltyUiState,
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
            // The cast assumes a successful result holds the aliased MissionState; any other type
            // throws ClassCastException. An empty mission list leaves only the header.
            val data = missionState.result as MissionOverview
            val items = data.articleCollectorMissions
            // Each row captures its own mission, so tapping a card reports that mission to
            // onMissionClick.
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
 * A rounded, elevated card emitted as the single item while the state is loading. It is padded on
 * the start, top and end only.
 */
@Composable
fun LoadingMissions(
    modifier: Modifier = Modifier.Companion,
) {
    Surface(
        shape = RoundedCornerShape(AppDimens.cornerRadius),
        shadowElevation = AppDimens.SurfaceElevation,
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = AppDimens.contentPadding,
                top = AppDimens.contentPadding,
                end = AppDimens.contentPadding
            ),
    ) {
        Column(
            modifier = Modifier.Companion
                .fillMaxWidth()
        ) {
        }
    }
}

/**
 * It has the same card shape and padding as LoadingMissions and is emitted as the single item when
 * the state is an error.
 */
@Composable
fun EmptyMissions(
    modifier: Modifier = Modifier.Companion,
) {
    Surface(
        shape = RoundedCornerShape(AppDimens.cornerRadius),
        shadowElevation = AppDimens.SurfaceElevation,
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = AppDimens.contentPadding,
                top = AppDimens.contentPadding,
                end = AppDimens.contentPadding
            ),
    ) {
        Column(
            modifier = Modifier.Companion
                .fillMaxWidth()
        ) {
        }
    }
}
