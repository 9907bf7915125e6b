/*
 * Builds the coupon screen's Compose pieces: a lazy-list extension that turns a LoyaltyUiState
 * into list rows, a two-tab filter row, and the white rounded cards shown for the empty, hint and
 * error cases. Data flows from the caller's state into CouponListContent. Depending on the state,
 * it emits a spinner, CouponInfoCard, or CouponHintSection followed by a spinner,
 * EmptyCouponsState or one CouponListItem per visible coupon. CouponFilterTabs maps the selected
 * CouponTab to a tab index and reports taps back through onTabSelected, keeping no state beyond
 * that remembered index. The three cards share one clip, background and padding chain.
 */
package app.coupon.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.home.CouponHolder
import app.home.CouponState as CouponListState
import app.home.CouponTab
import app.theme.AppColors
import app.theme.AppDimens
import app.result2.ErrorResult
import app.result2.LoadingResult
import app.result2.LoyaltyUiState
import app.result2.SuccessResult

// ── Empty state ────────────────────────────────────────────────────────────────

@Composable
fun EmptyCouponsState(modifier: Modifier = Modifier) {
    // Modifier order matters here: clipping before the background keeps the white fill inside the
    // rounded corners, and padding last insets the content without shrinking the background.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(AppDimens.cornerRadius))
            .background(Color.White)
            .padding(AppDimens.contentPadding),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Because the column centres its children, 70dp of end padding widens this child on the
        // right and so shifts the image 35dp left of centre.
        Image(
            painter = painterResource(2131165285),
            contentDescription = null,
            modifier = Modifier.padding(end = 70.dp),
        )
        Text(
            text = stringResource(2131755113),
            modifier = Modifier.padding(top = AppDimens.textSpacing),
            color = AppColors.primaryText,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}

// ── Shared list content ────────────────────────────────────────────────────────

fun LazyListScope.CouponListContent(
    couponState: LoyaltyUiState,
    onCouponAction: (CouponHolder) -> Unit,
    onDetailsClick: (CouponHolder) -> Unit,
    onCouponClick: (CouponHolder) -> Unit,
    onHelpClick: (Unit) -> Unit,
) {
    // The leading spacer is emitted for every state, so the first real row always sits
    // contentPadding below the top of the list.
    item { Spacer(modifier = Modifier.height(AppDimens.contentPadding)) }
    // Each branch adds its own items; a state matching none of these three results leaves the list
    // with only the spacer.
    when (couponState) {
        is LoadingResult -> {
            item {
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            }
        }

        is ErrorResult -> {
            // On error only the info card is shown; neither the hint section nor any coupon rows
            // appear.
            item { CouponInfoCard() }
        }

        is SuccessResult -> {
            // Requires the success payload to be a CouponListState; any other payload type throws
            // ClassCastException here during composition.
            val state = couponState.result as CouponListState

            // The hint section comes first in every success outcome, including the spinner and
            // empty-card cases below.
            item {
                CouponHintSection()
            }

            // One modifier is shared by the spinner and the empty card so both get the same inset.
            val modifier = Modifier.padding(AppDimens.contentPadding)
            when {
                // An empty full coupon list shows a spinner, while coupons that exist but yield an
                // empty visibleCoupons show EmptyCouponsState; otherwise each visible coupon
                // becomes a row keyed by couponId, so keys must be unique, as Compose lazy lists
                // throw when two items share a key.
                state.coupons.isEmpty() -> item {
                    Box(modifier = modifier, contentAlignment = Alignment.Center) {
                        CircularProgressIndicator()
                    }
                }
                state.visibleCoupons.isEmpty() -> item { EmptyCouponsState(modifier = modifier) }
                else -> items(
                    items = state.visibleCoupons,
                    key = { holder -> holder.coupon.couponId },
                ) { item ->
                    CouponListItem(item, onCouponAction, onDetailsClick, onCouponClick)
                }
            }
        }
    }
}

// ── Tab button (active / available) ───────────────────────────────────────────

@Composable
fun CouponTabButton(
    text: String,
    count: Int,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    // zIndex 1f draws each tab above row children left at the default zIndex of 0.
    Tab(
        selected = isSelected,
        onClick = onClick,
        modifier = Modifier
            .height(32.dp)
            .zIndex(1f),
        selectedContentColor = AppColors.accent,
        unselectedContentColor = Color.White,
    ) {
        // The count is appended in parentheses, so text "X" with count 3 renders as "X (3)".
        Text(text = "$text ($count)")
    }
}

// ── Tab row container ──────────────────────────────────────────────────────────

@Composable
fun CouponFilterTabs(
    selectedTab: CouponTab,
    availableCount: Int,
    activatedCount: Int,
    onTabSelected: (CouponTab) -> Unit,
    modifier: Modifier,
) {
    // Position of the selected tab in the row; the available tab comes first.
    val selectedIndex = remember(selectedTab) {
        // This when has no else branch and still compiles only because it covers both CouponTab
        // constants.
        when (selectedTab) {
            CouponTab.ACTIVE -> 1
            CouponTab.AVAILABLE -> 0
        }
    }
    // The indicator reads tabPositions[selectedIndex], so the child order below must match the
    // index mapping, AVAILABLE first and ACTIVE second; reordering the children alone would place
    // the indicator under the wrong tab. The 2dp border uses the same shape as the clip, so the
    // outline follows the rounded corners.
    TabRow(
        selectedTabIndex = selectedIndex,
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(AppDimens.cornerRadius))
            .border(2.dp, AppColors.accent, RoundedCornerShape(AppDimens.cornerRadius)),
        containerColor = AppColors.accent,
        indicator = { tabPositions ->
            TabRowDefaults.SecondaryIndicator(
                modifier = Modifier.tabIndicatorOffset(tabPositions[selectedIndex]),
            )
        },
    ) {
        // Selection is compared against selectedTab directly rather than the index, so the
        // highlighted label and the indicator agree only while the order above holds.
        CouponTabButton(
            text = stringResource(CouponTab.AVAILABLE.titleRes),
            count = availableCount,
            isSelected = selectedTab == CouponTab.AVAILABLE,
            onClick = { onTabSelected(CouponTab.AVAILABLE) },
        )
        CouponTabButton(
            text = stringResource(CouponTab.ACTIVE.titleRes),
            count = activatedCount,
            isSelected = selectedTab == CouponTab.ACTIVE,
            onClick = { onTabSelected(CouponTab.ACTIVE) },
        )
    }
}
// ── Hint section ───────────────────────────────────────────────────────────────

@Composable
fun CouponHintSection(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(AppDimens.cornerRadius))
            .background(Color.White)
            .padding(AppDimens.contentPadding),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
        ) {
            // The top padding borrows the cornerRadius dimension as spacing, nudging the text down
            // relative to the image beside it.
            Text(
                text = stringResource(2131755111),
                modifier = Modifier.padding(top = AppDimens.cornerRadius),
                color = AppColors.primaryText,
                style = MaterialTheme.typography.bodyMedium,
            )
            // The image sits to the right of the text, with contentPadding before it and
            // iconSpacing after it.
            Image(
                painter = painterResource(2131165286),
                contentDescription = null,
                modifier = Modifier.padding(start = AppDimens.contentPadding, end = AppDimens.iconSpacing),
            )
        }
        // A bold, centred line sits below the row, separated by textSpacing.
        Text(
            text = stringResource(2131755110),
            modifier = Modifier.padding(top = AppDimens.textSpacing),
            color = AppColors.primaryText,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}

// ── Info card ──────────────────────────────────────────────────────────────────

@Composable
fun CouponInfoCard(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(AppDimens.cornerRadius))
            .background(Color.White)
            .padding(AppDimens.contentPadding),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Box stacks its children in declaration order and wraps the largest one, so the 33dp icon
        // is drawn centred over the half-transparent image.
        Box {
            Image(
                painter = painterResource(2131165297),
                contentDescription = null,
                alpha = 0.5f,
            )
            Icon(
                painter = painterResource(2131165287),
                contentDescription = null,
                modifier = Modifier
                    .size(33.dp)
                    .align(Alignment.Center),
                tint = AppColors.primaryText,
            )
        }
        // The heading uses displaySmall in the primary colour, and the following line uses
        // bodyLarge in secondaryText, both with contentPadding above.
        Text(
            text = stringResource(2131755107),
            modifier = Modifier.padding(top = AppDimens.contentPadding),
            color = AppColors.primaryText,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.displaySmall,
        )
        Text(
            text = stringResource(2131755106),
            modifier = Modifier.padding(top = AppDimens.contentPadding),
            color = AppColors.secondaryText,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}
