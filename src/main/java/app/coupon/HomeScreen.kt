/*
 * Builds the coupon home screen in Jetpack Compose. HomeScreen collects RewardsViewModel's uiState
 * and passes it to HomeContent, which stacks a raffle section, a horizontally scrolled coupon row,
 * the payback section and a closing info text in one vertical scroll. HomeScreen also owns the
 * screen-local state: a logout dialog flag, three pending-reveal flags that keep asking
 * mainScreenRevealState to reveal a section, and a modal bottom sheet whose HomeSheet content is
 * set by showSheet and cleared after hideSheet. Clicks go up as lambdas, either to the caller's
 * navigation callbacks or to the view model, and every sheet close is reported to the view model.
 */
package app.coupon

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coupon.Coupon
import app.coupon.ui3.CouponUi
import app.main.MainScreenRevealState
import benefits.BenefitCodeKind
import app.payback.PaybackCard
import app.raffle.PromoTemplate
import app.theme.AppColors
import app.theme.AppDimens
import app.ui.AppDialog
import app.ui.RaffleBannerComposables
import app.ui.AppModalBottomSheet
import app.ui.widgets.ProgressIndicator
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.launch

/**
 * Used as the width of each coupon card in CouponList, so every card is 230.dp wide.
 */
val ContentHeight = 230.dp

/**
 * Main home screen content for the Coupon module.
 * Displays the raffle, the coupon list and the payback section, plus the home bottom sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeScreen(
    navContentPadding: PaddingValues,
    mainScreenRevealState: MainScreenRevealState,
    scrollToTopEvent: State<*>,
    revealDismissEvents: State<*>,
    isPaybackLoginSource: State<Boolean>,
    isPaybackVoucherSource: State<Boolean>,
    showOnboarding: State<Boolean>,
    onCouponClick: (Coupon) -> Unit,
    onPaybackLoginClick: () -> Unit,
    onPaybackVouchersLoginClick: () -> Unit,
    onPaybackInfoClick: () -> Unit,
    onNavigateToPaybackEcoupons: () -> Unit,
    onNavigateToPaybackServices: () -> Unit,
    onNavigateToPrizeDetail: (String) -> Unit,
    onNavigateToRaffleRedeemGuide: (String) -> Unit,
    onNavigateToRaffle: (String) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: RewardsViewModel
) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so
    // uiState can lag while the screen is in the background.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()
    // Saveable, so an open logout dialog survives configuration changes. The pending-reveal flags
    // below use plain remember and reset to false when the screen is recreated.
    val showLogoutDialog = rememberSaveable { mutableStateOf(false) }
    val pendingCouponReveal = remember { mutableStateOf(false) }
    val pendingRaffleReveal = remember { mutableStateOf(false) }
    val pendingPaybackReveal = remember { mutableStateOf(false) }
    // Holds which sheet to draw. It is saveable, while the pending flags are not. It stays set
    // while the sheet is visible and is set back to null only by the two close paths further down.
    val sheetContent = rememberSaveable { mutableStateOf<HomeSheet?>(null) }
    val context = LocalContext.current
    // Kept across recompositions so PrizeBadge overlays read the prizes map that is reassigned on
    // each pass through the Scaffold content.
    val contentState = remember { HomeContentState() }
    val scrollState = rememberScrollState()
    // skipPartiallyExpanded makes the sheet move straight between hidden and fully expanded.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { value ->
            if (value == SheetValue.Hidden) {
                // Runs for any requested move to Hidden, including a swipe down. It reports the
                // sheet that is still in sheetContent. The lambda returns true, so no state change
                // is ever vetoed.
                viewModel.onSheetClosed(sheetContent.value)
            }
            true
        }
    )

    // showPaybackSheet is compared with true, so null and false do nothing. The effect restarts
    // only when the value changes, so a value that stays true does not reopen the sheet after it
    // closes.
    LaunchedEffect(uiState.showPaybackSheet) {
        if (uiState.showPaybackSheet == true) {
            showSheet(sheetState, sheetContent, HomeSheet.Payback)
        }
    }

    // Only sets the flag. The keyed reveal effect below then calls revealPayback, and keeps
    // calling it while the flag is true.
    LaunchedEffect(isPaybackLoginSource.value) {
        if (isPaybackLoginSource.value) {
            pendingPaybackReveal.value = true
        }
    }

    // The map's keys are used as an effect key, so the effects re-run whenever a section is added
    // to or removed from the map.
    val revealedSections = mainScreenRevealState.revealedSections
    // Reveals vouchers only when both the voucher source flag and the coach-mark flag are true.
    // The keys include revealedSections.keys, so the attempt repeats once more sections are known.
    LaunchedEffect(uiState.showPaybackVoucherCoachMark, isPaybackVoucherSource.value, revealedSections.keys) {
        if (isPaybackVoucherSource.value && uiState.showPaybackVoucherCoachMark == true) {
            mainScreenRevealState.revealVouchers()
        }
    }

    // Opens the onboarding sheet each time showOnboarding changes to true. A change to false does
    // not close it.
    LaunchedEffect(showOnboarding.value) {
        if (showOnboarding.value) {
            showSheet(sheetState, sheetContent, HomeSheet.Onboarding)
        }
    }

    // The Unit key makes onScreenShown run once when HomeScreen enters composition, and
    // onScreenHidden run when it leaves.
    DisposableEffect(Unit) {
        viewModel.onScreenShown()
        onDispose { viewModel.onScreenHidden() }
    }

    if (showLogoutDialog.value) {
        ConfirmationDialog(
            onConfirm = {
                viewModel.logoutPayback()
                showLogoutDialog.value = false
            },
            onDismiss = { showLogoutDialog.value = false }
        )
    }

    // Pending reveals run again whenever the revealed sections change
    LaunchedEffect(pendingPaybackReveal.value, revealedSections.keys) {
        if (pendingPaybackReveal.value) {
            mainScreenRevealState.revealPayback()
        }
    }
    LaunchedEffect(pendingCouponReveal.value, revealedSections.keys) {
        if (pendingCouponReveal.value) {
            mainScreenRevealState.revealCoupons()
        }
    }
    LaunchedEffect(pendingRaffleReveal.value, revealedSections.keys) {
        if (pendingRaffleReveal.value) {
            mainScreenRevealState.revealRaffle()
        }
    }

    // Also runs once on first composition, so onRevealDismissed is called and all flags are
    // cleared at start. Every later event value clears all three flags, which stops the reveal
    // effects above from requesting again.
    LaunchedEffect(revealDismissEvents.value) {
        viewModel.onRevealDismissed()
        pendingCouponReveal.value = false
        pendingPaybackReveal.value = false
        pendingRaffleReveal.value = false
    }

    // Like the effect above, this runs on first composition as well. rememberScrollState restores
    // its position after recreation, and this call then animates it back to 0.
    LaunchedEffect(scrollToTopEvent.value) {
        scrollState.animateScrollTo(0)
    }

    // The sheet is composed only while sheetState reports it visible.
    if (sheetState.isVisible) {
        AppModalBottomSheet(
            onDismissRequest = {
                scope.launch {
                    // Hide first, then report, then clear. Reporting before the clear hands the
                    // view model the sheet that was shown rather than null, and clearing after the
                    // hide keeps the content drawn through the exit animation.
                    hideSheet(sheetState)
                    viewModel.onSheetClosed(sheetContent.value)
                    sheetContent.value = null
                }
            },
            sheetState = sheetState,
            containerColor = Color.White
        ) {
            // Receives null when no sheet is set. Drawing the matching content for each HomeSheet
            // value is up to HomeSheetContent.
            HomeSheetContent(
                sheet = sheetContent.value,
                viewModel = viewModel,
                onVouchersLoginClick = onPaybackVouchersLoginClick,
                onClose = {
                    scope.launch {
                        hideSheet(sheetState)
                        // This close path tells the view model which sheet closed and then clears
                        // the content.
                        viewModel.onSheetClosed(sheetContent.value)
                        sheetContent.value = null
                    }
                }
            )
        }
    }

    // Zero content insets mean no system insets are added here. Spacing comes only from
    // innerPadding and the caller's navContentPadding.
    Scaffold(
        modifier = modifier,
        topBar = {},
        contentWindowInsets = WindowInsets(0, 0, 0, 0)
    ) { innerPadding ->
        val state = uiState
        // Maps each prize uuid to its data. If raffleState is not a Raffle, the map is empty. If
        // two prizes share a uuid, associate keeps the later one.
        contentState.prizes = (state.raffleState as? Raffle)?.prizes.orEmpty().associate { it.data.uuid to it.data }
        // While loading, the whole content, sheets' triggers included, is replaced by a centered
        // progress indicator.
        if (state.isLoading) {
            LoadingIndicator()
        } else {
            // Adapts CouponHolder callbacks to the caller's Coupon callbacks. A details click
            // first notifies the view model and then navigates the same way a plain card click
            // does.
            HomeContent(
                coupons = state.coupons,
                scrollState = scrollState,
                payback = state.paybackState,
                raffle = state.raffleState,
                isPaybackLoggedIn = state.isPaybackLoggedIn,
                onCouponClick = { item -> onCouponClick(item.coupon) },
                onCouponStateChange = { item, checked -> viewModel.onCouponStateChange(item, checked) },
                onCouponDetailsClick = { item -> viewModel.onCouponDetailsClick(item); onCouponClick(item.coupon) },
                onCouponsHeaderClick = { pendingCouponReveal.value = true },
                onPaybackLoginClick = onPaybackLoginClick,
                onPaybackLogoutClick = { showLogoutDialog.value = true },
                onPaybackInfoClick = onPaybackInfoClick,
                onPaybackEcouponsClick = onNavigateToPaybackEcoupons,
                onPaybackServicesClick = onNavigateToPaybackServices,
                onPaybackVouchersClick = {
                    scope.launch { showSheet(sheetState, sheetContent, HomeSheet.Vouchers) }
                },
                onPaybackOpenAppClick = { viewModel.openPaybackApp(context) },
                onPaybackPointsClick = {
                    scope.launch { showSheet(sheetState, sheetContent, HomeSheet.Payback) }
                },
                onCouponCardAction = { viewModel.onCouponCardAction() },
                onRaffleBannerClick = { pendingRaffleReveal.value = true },
                onRaffleOpen = { raffle -> onNavigateToRaffle(raffle.raffleId) },
                onRaffleRedeemGuideClick = { raffle -> onNavigateToRaffleRedeemGuide(raffle.raffleId) },
                onPrizeClick = onNavigateToPrizeDetail,
                prizeOverlay = { prizeId -> contentState.PrizeBadge(prizeId) },
                sectionModifier = { key -> with(mainScreenRevealState) { Modifier.section(key) } },
                modifier = Modifier
                    .padding(innerPadding)
                    .padding(navContentPadding)
            )
        }
    }
}

/**
 * Stateless layout of the home sections. Every action is passed up through the lambda parameters,
 * and sectionModifier tags the raffle, coupon and payback sections with their BenefitCodeKind. It
 * defaults to a plain Modifier, so the sections can be shown without reveal handling.
 */
@Composable
fun HomeContent(
    coupons: ImmutableList<CouponHolder>,
    scrollState: ScrollState,
    payback: PaybackState,
    raffle: RaffleState,
    isPaybackLoggedIn: Boolean,
    onCouponClick: (CouponHolder) -> Unit,
    onCouponStateChange: (CouponHolder, Boolean) -> Unit,
    onCouponDetailsClick: (CouponHolder) -> Unit,
    onCouponsHeaderClick: () -> Unit,
    onPaybackLoginClick: () -> Unit,
    onPaybackLogoutClick: () -> Unit,
    onPaybackInfoClick: () -> Unit,
    onPaybackEcouponsClick: () -> Unit,
    onPaybackServicesClick: () -> Unit,
    onPaybackVouchersClick: () -> Unit,
    onPaybackOpenAppClick: () -> Unit,
    onPaybackPointsClick: () -> Unit,
    onCouponCardAction: () -> Unit,
    onRaffleBannerClick: () -> Unit,
    onRaffleOpen: (Raffle) -> Unit,
    onRaffleRedeemGuideClick: (Raffle) -> Unit,
    onPrizeClick: (String) -> Unit,
    prizeOverlay: @Composable (String) -> Unit,
    modifier: Modifier = Modifier,
    sectionModifier: (BenefitCodeKind) -> Modifier = { Modifier },
) {
    // Uses the scrollState passed in from HomeScreen, so the scroll-to-top event moves this
    // column.
    Column(modifier = modifier.verticalScroll(scrollState)) {
        // Raffle Section
        AnimatedVisibility(
            visible = raffle is Raffle,
            enter = slideInVertically() + fadeIn(initialAlpha = 0.3f)
        ) {
            // The type is checked again inside so the smart cast to Raffle holds.
            // AnimatedVisibility keeps showing its content while it exits, when raffle may already
            // be something else.
            if (raffle is Raffle) {
                // The section gets the raffle section's modifier. The redeem-guide callback closes
                // over this raffle, so RaffleSection does not need to pass it back.
                RaffleSection(
                    raffle = raffle,
                    onBannerClick = onRaffleBannerClick,
                    onRaffleOpen = onRaffleOpen,
                    onRedeemGuideClick = { onRaffleRedeemGuideClick(raffle) },
                    onPrizeClick = onPrizeClick,
                    prizeOverlay = prizeOverlay,
                    modifier = sectionModifier(BenefitCodeKind.BenefitCodeRaffle)
                )
            }
        }

        // Shown even when coupons is empty; then only the header is drawn.
        CouponList(
            coupons = coupons,
            onCouponClick = onCouponClick,
            onCouponStateChange = onCouponStateChange,
            onCouponDetailsClick = onCouponDetailsClick,
            onHeaderClick = onCouponsHeaderClick,
            onCouponCardAction = onCouponCardAction,
            modifier = sectionModifier(BenefitCodeKind.BenefitCodeCoupons)
        )

        // Both the Payback and PaybackVoucher section modifiers are chained onto this one
        // composable, so both keys point at the same area of the screen.
        PaybackSection(
            payback = payback,
            isLoggedIn = isPaybackLoggedIn,
            onLoginClick = onPaybackLoginClick,
            onLogoutClick = onPaybackLogoutClick,
            onInfoClick = onPaybackInfoClick,
            onEcouponsClick = onPaybackEcouponsClick,
            onServicesClick = onPaybackServicesClick,
            onVouchersClick = onPaybackVouchersClick,
            onOpenAppClick = onPaybackOpenAppClick,
            onPointsClick = onPaybackPointsClick,
            modifier = Modifier.padding(bottom = AppDimens.spacingXl)
                .then(sectionModifier(BenefitCodeKind.BenefitCodePayback)).then(sectionModifier(BenefitCodeKind.BenefitCodePaybackVoucher))
        )

        // A fixed info text from a string resource at the end of the scroll, with inner padding
        // applied after the background so the text sits inside the tinted box.
        Text(
            text = stringResource(2131755184),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = AppDimens.spacingL, end = AppDimens.spacingL, bottom = AppDimens.spacingL)
                .clip(RoundedCornerShape(AppDimens.spacingXs))
                .background(AppColors.infoBackground)
                .padding(12.dp),
            color = AppColors.textSecondary,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

/**
 * Draws a header whose icon runs onHeaderClick, followed by one CouponUi card per holder. Each
 * card's lambdas close over its own holder, so callers get back the holder whose card was touched.
 */
@Composable
fun CouponList(
    coupons: ImmutableList<CouponHolder>,
    onCouponClick: (CouponHolder) -> Unit,
    onCouponStateChange: (CouponHolder, Boolean) -> Unit,
    onCouponDetailsClick: (CouponHolder) -> Unit,
    onHeaderClick: () -> Unit,
    onCouponCardAction: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        SectionHeader(
            title = stringResource(2131755187),
            modifier = Modifier.padding(start = AppDimens.spacingL, top = AppDimens.spacingS, end = AppDimens.spacingL),
            subtitle = stringResource(2131755186),
            onIconClick = onHeaderClick
        )
        // The Row is not lazy, so every coupon card is composed at once. IntrinsicSize.Min sets
        // the row height from the cards' intrinsic heights, which lets cards that fill their
        // height line up.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .horizontalScroll(rememberScrollState())
                .padding(horizontal = AppDimens.spacingL, vertical = AppDimens.spacingS),
            horizontalArrangement = Arrangement.spacedBy(AppDimens.spacingL)
        ) {
            // Iterates by index over the immutable list. The list is never changed here.
            for (index in coupons.indices) {
                val couponItem = coupons[index]
                CouponUi(
                    couponItem.coupon,
                    couponItem.quantity,
                    { onCouponClick(couponItem) },
                    onCouponCardAction,
                    { checked: Boolean -> onCouponStateChange(couponItem, checked) },
                    { onCouponDetailsClick(couponItem) },
                    Modifier.width(ContentHeight)
                )
            }
        }
    }
}

/**
 * Fills all available space and centers the progress indicator. HomeScreen shows it in place of
 * the content while uiState is loading.
 */
@Composable
fun LoadingIndicator(modifier: Modifier = Modifier) {
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        ProgressIndicator()
    }
}

/**
 * Thin wrapper that fills AppDialog with fixed title, message and button texts from string
 * resources. The caller decides what confirm and dismiss do; HomeScreen logs out of payback on
 * confirm and hides the dialog in both cases.
 */
@Composable
fun ConfirmationDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    AppDialog(
        message = stringResource(2131755156),
        onConfirm = onConfirm,
        onDismiss = onDismiss,
        modifier = modifier,
        title = stringResource(2131755157),
        confirmText = stringResource(2131755154),
        dismissText = stringResource(2131755155)
    )
}

/**
 * Puts a title-only header above PaybackCard and forwards all state and callbacks to it by
 * position, so the argument order must match PaybackCard's parameters.
 */
@Composable
fun PaybackSection(
    payback: PaybackState,
    isLoggedIn: Boolean,
    onLoginClick: () -> Unit,
    onLogoutClick: () -> Unit,
    onInfoClick: () -> Unit,
    onEcouponsClick: () -> Unit,
    onServicesClick: () -> Unit,
    onVouchersClick: () -> Unit,
    onOpenAppClick: () -> Unit,
    onPointsClick: () -> Unit,
    modifier: Modifier
) {
    Column(modifier = modifier) {
        SectionHeader(
            title = stringResource(2131755188),
            modifier = Modifier.padding(
                start = AppDimens.spacingL,
                end = AppDimens.spacingL,
                bottom = AppDimens.spacingS
            )
        )
        PaybackCard(
            payback,
            isLoggedIn,
            onLoginClick,
            onLogoutClick,
            onInfoClick,
            onEcouponsClick,
            onServicesClick,
            onVouchersClick,
            onOpenAppClick,
            onPointsClick
        )
    }
}

/**
 * Draws an optional banner and, when prizes exist, a header plus a lazily composed prize row. The
 * header icon opens the raffle, and each prize card reports its uuid on click.
 */
@Composable
fun RaffleSection(
    raffle: Raffle,
    onBannerClick: () -> Unit,
    onRaffleOpen: (Raffle) -> Unit,
    onRedeemGuideClick: () -> Unit,
    onPrizeClick: (String) -> Unit,
    prizeOverlay: @Composable (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Opens the redeem guide once each time navigateToRedeemGuide changes to true; null and false do nothing.
    LaunchedEffect(raffle.navigateToRedeemGuide) {
        // The effect is keyed on the flag, so it re-runs only when the value changes. A flag that
        // stays true does not open the guide a second time.
        if (raffle.navigateToRedeemGuide) {
            onRedeemGuideClick()
        }
    }
    Column(modifier = modifier) {
        // Padding shared by both banner templates.
        val bannerModifier = Modifier.padding(start = AppDimens.spacingL, top = AppDimens.spacingS, end = AppDimens.spacingL)
        if (raffle.isValid) {
            // The banner appears only for a valid raffle. true draws the playable banner with a
            // click handler, false draws the side template with the last-day flag, and null draws
            // no banner while the prizes below can still show.
            when (raffle.isAllowedToPlay) {
                true -> RaffleBannerComposables.drawPlayableTemplate(raffle.promoTemplate, onBannerClick, bannerModifier)
                false -> RaffleBannerComposables.drawSideTemplate(raffle.promoTemplate, raffle.isLastRaffleDay, bannerModifier)
                null -> Unit
            }
        }

        // With no prizes, neither the header nor the row is composed.
        if (raffle.prizes.isNotEmpty()) {
            SectionHeader(
                title = stringResource(2131755182),
                modifier = Modifier.padding(start = AppDimens.spacingL, top = AppDimens.spacingS, end = AppDimens.spacingL),
                subtitle = stringResource(2131755183),
                onIconClick = { onRaffleOpen(raffle) }
            )
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(horizontal = AppDimens.spacingL, vertical = AppDimens.spacingS),
                horizontalArrangement = Arrangement.spacedBy(AppDimens.spacingL)
            ) {
                // Items have no explicit key, so they are identified by position. Both the click
                // and the overlay use the prize's data.uuid, which is the same key HomeScreen uses
                // for its prizes map.
                items(raffle.prizes) { prize ->
                    PromoTemplate(
                        prize,
                        { onPrizeClick(prize.data.uuid) },
                        onRedeemGuideClick,
                        { prizeOverlay(prize.data.uuid) }
                    )
                }
            }
        }
    }
}

/**
 * A title row with an optional trailing icon, then an optional subtitle. The icon is shown only
 * when onIconClick is non-null, and the subtitle is skipped when it is null or blank.
 */
@Composable
fun SectionHeader(
    title: String,
    modifier: Modifier,
    subtitle: String? = null,
    onIconClick: (() -> Unit)? = null
) {
    // The caller's modifier comes first, so its padding is added outside this vertical padding.
    Column(modifier = modifier.padding(vertical = AppDimens.spacingS)) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title,
                color = AppColors.textPrimary,
                style = MaterialTheme.typography.displayMedium
            )
            if (onIconClick != null) {
                // The icon has no content description. The clip comes before clickable, so the
                // touch ripple is drawn as a circle.
                Icon(
                    painter = painterResource(2131165303),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(horizontal = AppDimens.spacingS)
                        .clip(CircleShape)
                        .clickable(onClick = onIconClick)
                )
            }
        }
        if (!subtitle.isNullOrBlank()) {
            Text(
                text = subtitle,
                modifier = Modifier.padding(top = AppDimens.spacingXs),
                color = AppColors.textSecondary,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}

/**
 * Suspends until the sheet's hide animation finishes. Callers run the view-model report and the
 * content clear after it returns.
 */
@OptIn(ExperimentalMaterial3Api::class)
suspend fun hideSheet(sheetState: SheetState) {
    sheetState.hide()
}

/**
 * Sets the content before calling show, so the sheet already has something to draw while it
 * animates in. Callers launch it from a coroutine scope or from a LaunchedEffect, because show
 * suspends.
 */
@OptIn(ExperimentalMaterial3Api::class)
suspend fun showSheet(
    sheetState: SheetState,
    sheetContent: MutableState<HomeSheet?>,
    sheet: HomeSheet
) {
    sheetContent.value = sheet
    sheetState.show()
}
