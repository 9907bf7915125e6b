/*
 * Renders a coupon-collecting campaign screen with Jetpack Compose. CampaignHeader collects the
 * MissionViewModel state, shows a snackbar while the activation-error flag is set, and once a
 * campaign exists hands it to RewardCard. RewardCard builds four info rows from the campaign texts
 * and passes RewardBody as the body slot. RewardBody picks what to draw from the campaign's
 * reward: a discount label for a fixed reward, or the progress content for a level-based one.
 * LevelItem and ProgressBar draw one row of a vertical level timeline, CouponSummary draws the
 * current level's ring and amounts, and the sample campaigns at the end feed previews.
 */
package app.coupon.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import image.AkamaiImage
import app.collections.CurrencyUnit
import app.collections.ImmutableListWrapper
import app.color.parseHexColor
import app.events.ScreenEventEffect
import app.images.PlaceholderImage
import app.images.RemoteImage
import app.ui5.InfoSectionItem
import app.labels.DiscountLabel
import app.loyalty5.CampaignStatus
import app.loyalty5.CollectorType
import app.loyalty5.CountMethod
import app.mission.CouponRewardTexts
import app.loyalty5.LoyaltyMission
import app.loyalty5.MissionStatusUpdate
import app.loyalty5.SelectionLogic
import app.screens.ItemList
import app.shopping.PreviewImage
import app.shopping.ScreenContent
import app.theme.AppColors
import app.theme.AppDimens
import app.time.DateRange
import app.util.ParcelComposeUtils
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.time.LocalDateTime
import java.util.Locale

/**
 * Formats a number with two decimals and a trailing euro sign; US symbols pin the decimal
 * separator to a dot whatever the device locale, so 1.5 becomes "1.50 €".
 */
val euroFormat: DecimalFormat = run {
    val symbols = DecimalFormatSymbols(Locale.US)
    DecimalFormat("0.00 €", symbols)
}

/**
 * Wraps a campaign in the shared info-section screen: four icon rows (period, subtitle, level
 * info, redemption info), the title, the accent color and a RewardBody slot. The last lambda
 * captures the campaign, so onCallback receives the same object the card was drawn from, while
 * onClick is passed through untouched. The arguments are positional in InfoSectionScreen's
 * parameter order, so reordering them changes which modifier or lambda lands in which slot.
 */
@Composable
fun RewardCard(
    mission: Campaign,
    onClick: () -> Unit,
    onCallback: (Campaign) -> Unit,
    modifier: Modifier = Modifier
) {
    // The list order here is the order the rows appear on screen, and each icon is tied to its
    // text by position.
    val sections: ImmutableListWrapper<InfoSectionItem> = ParcelComposeUtils.immutableListOf(
        InfoSectionItem(R.drawable.meliore_exercitationem__4, mission.infoSection.period),
        InfoSectionItem(R.drawable.sociis, mission.infoSection.subtitle),
        InfoSectionItem(R.drawable.definiebas, mission.infoSection.levelInfo),
        InfoSectionItem(R.drawable.diceret_rebum, mission.infoSection.redemptionInfo)
    )
    ItemList.InfoSectionScreen(
        sections,
        onClick,
        Modifier.fillMaxSize(),
        modifier.systemBarsPadding(),
        mission.title,
        mission.accentColor,
        { RewardBody(mission) },
        { onCallback(mission) }
    )
}

/**
 * Only the two reward kinds handled here draw anything. A CouponReward without discount text
 * leaves the body empty. A CouponProgress does not draw from the reward object itself; it draws
 * mission.progress instead.
 */
@Composable
fun RewardBody(mission: Campaign) {
    when (val state = mission.reward) {
        is CouponReward -> {
            state.discountText?.let { desc ->
                DiscountLabel(desc)
            }
        }
        is CouponProgress -> {
            ScreenContent(mission.progress)
        }
    }
}

/**
 * Hosts the campaign screen for a view model. State is collected lifecycle-aware, so collection
 * pauses while the screen is below the started state. The campaign card appears only once
 * uiState.campaign is non-null, and nothing but the empty scaffold is drawn before that.
 */
@Composable
fun CampaignHeader(
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: MissionViewModel
) {
    val uiState by viewModel.state.collectAsStateWithLifecycle()
    val snackbarHostState = remember { SnackbarHostState() }
    // Resolved during composition because the snackbar is shown from a coroutine, where
    // stringResource cannot be called.
    val errorMessage = stringResource(2131755124)
    // Forwards each screen event emitted here to the view model.
    ScreenEventEffect(null) { viewModel.onScreenEvent(it) }
    // Shows the activation error once per state change
    LaunchedEffect(uiState.showMissionActivationError) {
        // Only an explicit true shows the message. showSnackbar suspends until the snackbar is
        // dismissed, so the view model is told the error was shown only after it has gone.
        // Clearing the flag changes the effect key and ends the cycle. If the effect is cancelled
        // before dismissal, the acknowledgment call is skipped.
        if (uiState.showMissionActivationError == true) {
            snackbarHostState.showSnackbar(errorMessage)
            viewModel.onMissionActivationErrorShown()
        }
    }
    // Insets are zeroed because systemBarsPadding on the modifier already keeps content clear of
    // the system bars. The Scaffold default would otherwise reserve that space a second time.
    Scaffold(
        modifier = modifier.fillMaxSize().systemBarsPadding(),
        snackbarHost = { SnackbarHost(snackbarHostState) },
        containerColor = AppColors.paletteColor8,
        contentWindowInsets = WindowInsets(0, 0, 0, 0)
    ) {
        uiState.campaign?.let { campaign ->
            RewardCard(campaign, onCloseClick, viewModel::onCampaignAction)
        }
    }
}

/**
 * Draws one vertical timeline connector. Two 2 dp dividers of equal weight split the parent's
 * height into a top half and a bottom half, and a circular dot sits centered over their join. The
 * Column uses matchParentSize, so the lines span the height the caller gives without setting it
 * themselves. The caller must therefore supply a height, as LevelItem does with fillMaxHeight.
 */
@Composable
fun ProgressBar(
    topColor: Color,
    bottomColor: Color,
    dotColor: Color,
    modifier: Modifier = Modifier,
    dotSize: Dp = 12.dp
) {
    Box(
        modifier = modifier.padding(horizontal = AppDimens.spacing3),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.matchParentSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            VerticalDivider(Modifier.weight(1f), 2.dp, topColor)
            VerticalDivider(Modifier.weight(1f), 2.dp, bottomColor)
        }
        Box(
            modifier = Modifier
                .size(dotSize)
                .clip(CircleShape)
                .background(dotColor)
        )
    }
}

/**
 * Chooses the colors of the segments above and below the marker from the level status, then lays
 * out the image, connector and texts in one row. For example, an Ongoing level at index 1 gets a
 * full accent line above, a half-alpha accent line below, and a full-alpha accent dot.
 */
@Composable
fun LevelItem(
    index: Int,
    count: Int,
    level: LevelInfo,
    modifier: Modifier = Modifier,
) {
    val status = level.status
    // Timeline segment above the marker; hidden for the first level
    val lineColor = remember(status) {
        if (index == 0) {
            Color.Transparent
        } else {
            when (status) {
                LevelStatus.Complete -> AppColors.paletteColor15
                LevelStatus.Ongoing -> AppColors.paletteColor15
                // Half alpha here matches the half-alpha lower segment of an Ongoing level. A
                // LockedNext row placed right after an Ongoing row therefore continues the same
                // faded line.
                LevelStatus.LockedNext -> AppColors.paletteColor15.copy(alpha = 0.5f)
                else -> AppColors.paletteColor7
            }
        }
    }
    // Timeline segment below the marker; hidden for the last level
    val nextLineColor = remember(status) {
        if (index == count) {
            Color.Transparent
        } else {
            when (status) {
                LevelStatus.Complete -> AppColors.paletteColor15
                // The lower segment of the Ongoing level is faded, unlike that of a Complete
                // level, which stays at full accent.
                LevelStatus.Ongoing -> AppColors.paletteColor15.copy(alpha = 0.5f)
                else -> AppColors.paletteColor7
            }
        }
    }
    Row(
        modifier = modifier
            .height(IntrinsicSize.Min)
            .padding(horizontal = AppDimens.spacing5),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val imageModifier = Modifier
            .padding(vertical = 12.dp)
            .size(42.dp)
        val imageUrl = level.imageUrl
        // A missing URL shows a placeholder; otherwise the choice below depends on whether the
        // code runs in a preview.
        if (imageUrl == null) {
            PlaceholderImage(imageModifier)
        } else {
            // Remote images are not loaded in previews
            when (LocalInspectionMode.current) {
                true -> {
                    PreviewImage(imageModifier)
                }

                false -> {
                    // Remembered per URL, so recompositions reuse the image object and a new one
                    // is built only when the URL changes.
                    val image = remember(imageUrl) { AkamaiImage(imageUrl) }
                    RemoteImage(image, null, imageModifier)
                }
            }
        }
        ProgressBar(
            lineColor,
            nextLineColor,
            if (nextLineColor == Color.Transparent) AppColors.paletteColor7 else nextLineColor.copy(alpha = 1f),
            Modifier.fillMaxHeight()
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp)
        ) {
            Text(
                text = level.title,
                color = AppColors.paletteColor5,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.bodyLarge
            )
            // The second line is omitted when the level has no description.
            level.description?.let { couponValueText ->
                Text(
                    text = couponValueText,
                    color = AppColors.paletteColor5,
                    style = MaterialTheme.typography.bodyLarge
                )
            }
        }
    }

}

/**
 * Shows the current level on the left, as a progress ring above the current amount and the
 * formatted target. On the right it shows an optional bordered coupon-value box and an optional
 * remaining-amount banner. The ring takes the current level's hex color, or the accent color when
 * that string does not parse.
 */
@Composable
fun CouponSummary(
    progress: CouponProgress,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // currentLevelIndex must lie within progress.levels, otherwise this lookup throws.
            val currentLevel = progress.levels[progress.currentLevelIndex]
            ParcelComposeUtils.ProgressRing(
                progress.progress,
                parseHexColor(currentLevel.color) ?: AppColors.paletteColor15,
                currentLevel.imageUrl
            )
            Row(modifier = Modifier.padding(top = AppDimens.spacing3)) {
                Text(
                    text = progress.currentAmount,
                    color = AppColors.paletteColor5,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.headlineMedium
                )
                // The target amount is inserted as the format argument of a string resource and
                // shown beside the current amount.
                Text(
                    text = stringResource(2131755136, progress.targetAmount),
                    color = AppColors.paletteColor5,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = AppDimens.spacing3)
                .align(Alignment.CenterVertically)
        ) {
            val couponValue = progress.couponValue
            val couponValueLabel = progress.couponValueLabel
            // The box is drawn if either value is present. Inside it, each text checks its own
            // value, so the box never appears empty.
            if (couponValueLabel != null || couponValue != null) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(AppDimens.spacing3))
                        .border(1.dp, AppColors.paletteColor8, RoundedCornerShape(AppDimens.spacing3))
                        .padding(AppDimens.spacing3),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    if (couponValueLabel != null) {
                        Text(
                            text = couponValueLabel,
                            color = AppColors.paletteColor5,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.bodyLarge
                        )
                    }
                    if (couponValue != null) {
                        Text(
                            text = couponValue,
                            color = AppColors.paletteColor5,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.displaySmall
                        )
                    }
                }
            }
            // The first padding is an outer gap that stays outside the clipped background. The
            // second padding insets the text inside it, so swapping the order would move the
            // background.
            progress.remainingText?.let { remainingText ->
                Text(
                    text = remainingText,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = AppDimens.spacing3)
                        .clip(RoundedCornerShape(AppDimens.spacing3))
                        .background(AppColors.paletteColor8)
                        .padding(AppDimens.spacing3),
                    color = AppColors.paletteColor5,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyLarge
                )
            }
        }
    }
}

/**
 * Shared mission data behind all three preview campaigns. Its date range runs from
 * LocalDateTime.MIN to MAX and so covers every representable time.
 */
private val sampleMission = LoyaltyMission(
    "consectetur",
    CollectorType.ArticleCollector,
    CampaignStatus.Active,
    MissionStatusUpdate.ActivePending,
    CountMethod.Turnover,
    CurrencyUnit.Default,
    CouponRewardTexts(
        "meliore", null, null, null, null, "sociis", "definiebas", "detraxit", "egestas", null,
        null, null, null
    ),
    3317,
    null,
    SelectionLogic.UNTARGETED,
    DateRange(LocalDateTime.MIN, LocalDateTime.MAX),
    LocalDateTime.MIN,
    null
)

/**
 * Level-based preview campaign with one level for each status, in the order Complete, Ongoing,
 * LockedNext, Locked, so every color case in LevelItem appears. The last level's long texts
 * exercise wrapping within the intrinsic-height row.
 */
val previewmissionsample1 = Campaign(
sampleMission,
"ce708204-9917-40d1-8b85-67dec40501fe",
null,
AppColors.paletteColor15,
"Dein Rabattsammler",
"Erreiche bis Ende Dezember Level 4, um dir deinen 10%-Coupon zu sichern.",
25,
RewardTexts(
    "Sammle Umsatz vom 1. Februar bis 29. Februar 2024",
    "Scanne den Vorteilscode bei deinen Einkäufen und erreiche das nächste Level.",
    "Mit jedem Level wächst der Wert deines Rabatt-Coupons bis auf maximal 10%.",
    "Im März kannst du diesen Rabatt-Coupon einmalig auf einen Einkauf anwenden."
),
CampaignStatus.Active,
true,
true,
false,
CouponProgress(
0.88f,
"150 €",
1,
"133.45 €",
"Aktueller Couponwert",
"10%",
"Noch 16,55 € bis zu deinem 15% Coupon",
ParcelComposeUtils.immutableListOf(
LevelInfo(
LevelStatus.Complete,
"Abgeschlossen",
null,
"",
"#007ABB"
),
LevelInfo(
LevelStatus.Ongoing,
"Einkäufe Dezember: 133,45 € / 150 €",
"Der Couponwert steigt auf 15%",
"",
"#C8465E"
),
LevelInfo(
LevelStatus.LockedNext,
"Einkäufe Dezember: 200 € ",
"Der Couponwert steigt auf 20%",
"",
"#8A7000"
),
LevelInfo(
LevelStatus.Locked,
"Einkäufe Dezember: 300 € Lorem ipsum dolor sit amet, consetetur sadipscing elitr, sed diam nonumy eirmod tempor invidunt ut labore et dolore magna aliquyam erat, sed diam voluptua.",
"Der Couponwert steigt auf 30% Lorem ipsum dolor sit amet, consetetur sadipscing elitr, sed diam nonumy eirmod tempor invidunt ut labore et dolore magna aliquyam erat, sed diam voluptua.",
"",
"#8A7000"
)
)
)
)


/**
 * Fixed-reward preview campaign. Its CouponReward has a discount text, so RewardBody takes the
 * DiscountLabel branch.
 */
val previewmissionsample2 = Campaign(
sampleMission,
"ce708204-9917-40d1-8b85-67dec40501fe",
null,
AppColors.paletteColor15,
"1€ Rabatt-Coupon erspielen",
"Kaufe 8 Produkte von Naschwerk, scanne den Vorteilscode und erhalte einen 1.00 € Rabatt-Coupon, anwendbar auf den nächsten Einkauf.",
10,
RewardTexts("Die Aktion gilt vom 1. Februar bis 29. Februar 2023", "Kaufe während des Aktionszeitraums für 4 Euro Produkte von Naschwerk und scanne deinen Vorteilscode an der Kasse.", null, "Sobald du das Ziel erreicht hast, erhältst du einen 0.90 € Rabatt-Coupon, anwendbar auf den nächsten Einkauf."),
CampaignStatus.Active,
true,
true,
false,
CouponReward(RewardGoal(4, 8, GoalMetric.ArticleCount), "-1 €")
)


/**
 * Second fixed-reward preview, this time with a goal measured by turnover rather than article
 * count, drawn through the same DiscountLabel branch.
 */
val previewmissionsample3 = Campaign(
sampleMission,
"ce708204-9917-40d1-8b85-67dec40501fe",
null,
AppColors.paletteColor15,
"0.90 € Rabatt-Coupon erspielen",
"Kaufe für 4 € Produkte von Sprudelhaus, scanne den Vorteilscode und erhalte einen 0.90 € Rabatt-Coupon, anwendbar auf den nächsten Einkauf.",
1,
RewardTexts("Die Aktion gilt vom 1. Februar bis 29. Februar 2023",
    "Kaufe während des Aktionszeitraums 3 mal 0,5l von Sprudelhaus und scanne deinen Vorteilscode an der Kasse.",
    null,
    "Sobald du das Ziel erreicht hast, erhältst du einen 0.90 € Rabatt-Coupon, anwendbar auf den nächsten Einkauf."),
CampaignStatus.Active,
true,
true,
false,
CouponReward(
    RewardGoal(250, 400, GoalMetric.Turnover),
    "-0.90 €")
)
