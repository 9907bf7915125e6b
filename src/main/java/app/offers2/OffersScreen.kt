/*
 * Builds the offers overview screen with Compose. OffersScreen collects the view model's UI state
 * and turns its flags into sheets, dialogs, a snackbar and navigation calls. Each user action is
 * sent back through a view model method or a screen callback. It passes that state to
 * OffersContentCollector and invokes the result. OffersContent lays out a two-column grid and
 * keeps a map from each grid index to its category or offer, so it can update a sticky category
 * panel while scrolling and can scroll to a requested category. ShoppingListSheet chains a
 * snackbar, a list picker sheet and a "saved" dialog, in that order.
 */
package app.offers2

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import de.tellanex.app.R
import app.banner.Banner
import app.colors.parseColor
import app.common.ErrorContent
import app.common.LoadingContent
import app.event.StateEvent
import app.lifecycle.OnLifecycleEvent
import app.login.LoginError
import app.login.LoginErrorType
import app.login.LoginState
import app.overlay.Overlay
import app.overlay.OverlayState
import app.picker.ShoppingListPickerSheet
import app.sheets.OfferAlertConfirmDialog
import app.sheets.ProductRecallSheet
import app.shoppinglist.ShoppingList
import app.theme.AppColors
import app.theme.AppDimens
import app.ui.isOpen
import dialog.ConfirmDialog
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.launch

const val defaultIndex = 0

/**
 * Shared by the scaffold background and the sticky panel's surface.
 */
val dividerColor = Color(0xFFECEDEF)

/**
 * Maps the banner's fields onto PromotionBanner's arguments: settingsIcon holds the title color,
 * fontSize holds the subtitle color and padding holds the image URL.
 */
@Composable
fun ProductRow(
    banner: Banner,
    onClick: () -> Unit,
    modifier: Modifier,
    onLoginClick: () -> Unit
) {
    val text = banner.title
    val description = banner.subtitle
    // A missing color string falls back to the theme's primary text color; a present one goes
    // through parseColor.
    val settingsIcon = banner.titleColor?.let { parseColor(it) } ?: AppColors.textPrimary
    val fontSize = banner.subtitleColor?.let { parseColor(it) } ?: AppColors.textPrimary
    val padding = banner.imageUrl

    PromotionBanner(text, description, padding, banner.backgroundImageurl, onClick, modifier, settingsIcon, fontSize, onLoginClick)
}

/**
 * Chooses what the brochure slot shows from the brochure state; the Box is composed even when the
 * chosen branch shows nothing.
 */
@Composable
fun ContentState(
    contentState: Brochures,
    onRetry: () -> Unit,
    onOpenPeopleScreen: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(modifier = modifier) {
        when (contentState) {
            DialogType.Loading -> LoadingContent()
            is HasBrochures -> BrochureRow(contentState, onOpenPeopleScreen)
            // With no brochures the slot stays empty instead of showing a placeholder.
            NoBrochure -> Unit
            // No brochure was read, so there is none to open: the link reads the row again, as retry does.
            BrochuresError -> ErrorContent(onRetry, onRetry, -1)
        }
    }
}

/**
 * Draws the offers grid together with a sticky category panel and an overlay layer above it; every
 * click is passed up through the given callbacks.
 */
@Composable
fun OffersContent(
    navContentPadding: PaddingValues,
    sections: ImmutableList<OfferSection>,
    focusCategoryUuid: StateEvent<String>,
    banner: Banner?,
    brochures: Brochures,
    scrollToTopEvent: StateEvent<Unit>,
    productRecalls: ImmutableList<*>,
    loginState: LoginState,
    onLoginRequired: () -> Unit,
    onBannerLoginClick: () -> Unit,
    onBannerClick: () -> Unit,
    onCategorySectionClick: (String) -> Unit,
    onOfferClick: (OfferItem) -> Unit,
    onAddToShoppingListClick: (OfferItem) -> Unit,
    onOfferAlertClick: (OfferItem) -> Unit,
    onRetryBrochures: () -> Unit,
    onShowAllBrochuresClick: () -> Unit,
    onProductRecallsClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Shared by the scroll-to-top effect, the focus effect, the category tracker and the
    // sticky-header check.
    val gridState = rememberLazyGridState()
    // The sticky category header is only shown once the grid has been scrolled
    val showStickyHeader = remember { derivedStateOf { gridState.firstVisibleItemIndex > 0 } }
    // These four values describe the category at or above the first visible grid item; all are
    // null when there is no such category. They survive configuration changes.
    val selectedCategoryUuid = rememberSaveable { mutableStateOf<String?>(null) }
    val stickyTitle = rememberSaveable { mutableStateOf<String?>(null) }
    val stickySubtitle = rememberSaveable { mutableStateOf<String?>(null) }
    val stickyCaption = rememberSaveable { mutableStateOf<String?>(null) }
    // Grid index of every category and offer; the first two grid items precede the sections
    // and a category takes two grid items.
    val sectionIndexes = remember(sections) {
        // Example: sections [category A, group of 3 offers, category B] give A→2, the offers→4, 5
        // and 6, and B→7. A's header sits at 2 and its offer row at 3, which matches the grid
        // items emitted below.
        var index = 2
        sections.flatMap { section ->
            when (section) {
                is CategorySection -> {
                    val entry = index to section
                    index += 2
                    listOf(entry)
                }
                is OfferGroupSection -> section.items.map { item ->
                    val entry = index to item
                    index++
                    entry
                }
            }
        }.toMap()
    }
    val overlayState = remember { OverlayState() }
    // The count is recomputed only when a different recall list arrives.
    val productRecallCount = remember(productRecalls) { productRecalls.size }
    // Runs again for each new event object; a null content means there is nothing to do, so the
    // grid does not scroll.
    LaunchedEffect(scrollToTopEvent) {
        scrollToTopEvent.getContentIfNotHandled()?.let { gridState.animateScrollToItem(0) }
    }
    LaunchedEffect(sectionIndexes, gridState) {
        // With the example map, a first visible index of 5 matches A at key 2, so A's values fill
        // the sticky fields. Indexes 0 and 1 match no category, so all four fields become null.
        snapshotFlow { gridState.firstVisibleItemIndex }.collect { firstVisibleIndex ->
            val category = sectionIndexes.entries
                .lastOrNull { it.key <= firstVisibleIndex && it.value is CategorySection }
                ?.value as? CategorySection
            selectedCategoryUuid.value = category?.uuid
            stickyTitle.value = category?.title
            stickySubtitle.value = category?.subtitle
            stickyCaption.value = category?.caption
        }
    }
    LaunchedEffect(focusCategoryUuid) {
        // A null content means there is nothing to handle. An unknown uuid gives a null index
        // below, so no scroll happens.
        val uuid = focusCategoryUuid.getContentIfNotHandled() ?: return@LaunchedEffect
        val index = sectionIndexes.entries.firstOrNull { (it.value as? CategorySection)?.uuid == uuid }?.key
        if (index != null) {
            gridState.animateScrollToItem(index)
        }
    }
    // The overlay receives this box's layout coordinates; CategoryOffers gets the same
    // OverlayState, and Overlay draws it above the grid.
    Box(modifier = modifier.onGloballyPositioned { overlayState.onLayout(it) }) {
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            state = gridState,
            contentPadding = PaddingValues(
                start = AppDimens.screenPadding,
                top = AppDimens.screenPadding,
                end = AppDimens.screenPadding,
                bottom = navContentPadding.calculateBottomPadding() + AppDimens.screenPadding,
            ),
            verticalArrangement = Arrangement.spacedBy(AppDimens.gridSpacing),
            horizontalArrangement = Arrangement.spacedBy(AppDimens.gridSpacing),
        ) {
            // Grid item 0 spans both columns and holds the recall hint, shown only when recalls
            // exist, and the banner, if any.
            item(span = { GridItemSpan(maxLineSpan) }) {
                Column(verticalArrangement = Arrangement.spacedBy(AppDimens.gridSpacing)) {
                    if (productRecallCount > 0) {
                        ProductRecallHint(productRecallCount, onProductRecallsClick)
                    }
                    banner?.let { ProductRow(it, onBannerClick, Modifier, onBannerLoginClick) }
                }
            }
            // Grid item 1 is the brochure slot; together with item 0 it explains why the index map
            // starts at 2.
            item(span = { GridItemSpan(maxLineSpan) }) {
                ContentState(brochures, onRetryBrochures, onShowAllBrochuresClick)
            }
            // The items must be emitted in the same order and with the same counts that
            // sectionIndexes assumes: two full-width items per category and one cell per offer.
            // Otherwise the sticky panel and focus scrolling point at the wrong items.
            sections.forEach { section ->
                when (section) {
                    is CategorySection -> {
                        item(span = { GridItemSpan(maxLineSpan) }) {
                            CategoryHeader(section, onCategorySectionClick)
                        }
                        item(span = { GridItemSpan(maxLineSpan) }) {
                            CategoryOffers(
                                section,
                                loginState,
                                onOfferClick,
                                onAddToShoppingListClick,
                                onOfferAlertClick,
                                onLoginRequired,
                                overlayState
                            )
                        }
                    }
                    is OfferGroupSection -> items(section.items) { offer ->
                        OfferTile(offer, loginState, onOfferClick, onAddToShoppingListClick, onOfferAlertClick, onLoginRequired)
                    }
                }
            }
        }
        // Drawn after the grid inside the Box, so it stacks on top of it.
        Overlay(overlayState)
        val title = stickyTitle.value
        val subtitle = stickySubtitle.value
        val caption = stickyCaption.value
        // Requires a tracked category, which only exists from grid index 2 onward; the fade is
        // also driven by the first visible index being above 0.
        if (title != null && subtitle != null && caption != null) {
            AnimatedVisibility(
                visible = showStickyHeader.value,
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                LabeledPanel(
                    title = title,
                    subtitle = subtitle,
                    caption = caption,
                    onClick = { selectedCategoryUuid.value?.let(onCategorySectionClick) },
                    headerModifier = Modifier,
                )
            }
        }
    }
}

/**
 * Screen composable for the offers overview
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OffersScreen(
    navContentPadding: PaddingValues,
    focusCategoryUuid: StateEvent<String>,
    scrollToTopEvent: StateEvent<Unit>,
    onCategorySectionClick: (String) -> Unit,
    onOfferClick: (OfferItem) -> Unit,
    onNavigateToInternalDeepLink: (String) -> Unit,
    onNavigateToBrochure: (String, String) -> Unit,
    onNavigateToMarketSearchForBrochure: (String) -> Unit,
    modifier: Modifier = Modifier,
    offersViewModel: RaffleViewModel = hiltViewModel(),
    raffleRepository: Any? = null,
) {
    // Every branch below reacts to fields of this collected state.
    val uiState by offersViewModel.uiState.collectAsState()
    val context = LocalContext.current
    val snackbarHostState = remember { SnackbarHostState() }
    // Every proposed change of the raffle sheet's value is passed to the view model, whose return
    // value decides whether the change is allowed.
    val raffleSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { offersViewModel.onRaffleSheetValueChange(it) }
    )
    val productRecallSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    val authLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        offersViewModel::onAuthRequestResult
    )
    // True only when the auth state is a LoginError of type Generic; it drives the login dialog at
    // the end.
    val shouldShowShoppingListById = remember(uiState.authState) {
        (uiState.authState as? LoginError)?.type == LoginErrorType.Generic
    }
    OnLifecycleEvent { event -> offersViewModel.onLifecycleEvent(context, event) }
    // The event is carried out before the view model is told that it was handled.
    LaunchedEffect(uiState.navigation) {
        val event = uiState.navigation ?: return@LaunchedEffect
        event.handle(context, onNavigateToInternalDeepLink, onNavigateToBrochure, onNavigateToMarketSearchForBrochure)
        offersViewModel.onNavigationEventHandled()
    }
    // A null flag hides the sheet, the same as false.
    LaunchedEffect(uiState.showRaffleSheet) {
        if (uiState.showRaffleSheet == true) {
            raffleSheetState.show()
        } else {
            raffleSheetState.hide()
        }
    }
    LaunchedEffect(uiState.openNotificationSettings) {
        if (uiState.openNotificationSettings == true) {
            offersViewModel.onOpenNotificationSettings(context)
        }
    }
    // Confirm and dismiss both go to the same view model handler.
    if (uiState.offerAlertConfirmDialogVisible) {
        OfferAlertConfirmDialog(
            offersViewModel::onOfferAlertConfirmDialogDismiss,
            offersViewModel::onOfferAlertConfirmDialogDismiss,
        )
    }
    ShoppingListSheet(
        uiState.shoppingListState,
        snackbarHostState,
        offersViewModel::onShoppingListSnackbarDismiss,
        offersViewModel::onShoppingListSelected,
    )
    // The raffle content is composed only while the sheet reports it is open.
    if (raffleSheetState.isOpen()) {
        RaffleSheet(
            raffleSheetState,
            {
                // invokeOnCompletion also runs if the hide is cancelled, so the view model always
                // hears about the dismissal.
                scope.launch { raffleSheetState.hide() }
                    .invokeOnCompletion { offersViewModel.onRaffleSheetDismiss() }
            },
            Modifier,
            raffleRepository,
        )
    }
    ProductRecallSheet(
        productRecallSheetState,
        uiState.productRecalls,
        offersViewModel::onProductRecallClick,
        { scope.launch { productRecallSheetState.hide() } },
    )
    // The auth intent is created in a coroutine. A null intent launches nothing; otherwise its
    // result returns through onAuthRequestResult.
    val login: () -> Unit = { scope.launch { offersViewModel.createAuthIntent(context)?.let(authLauncher::launch) } }
    // Insets are zeroed and the content padding is ignored; the grid adds navContentPadding
    // itself.
    Scaffold(
        modifier = modifier,
        topBar = { OffersTopBar() },
        // Above the bottom bar, so the snackbar's action can be tapped.
        snackbarHost = { SnackbarHost(snackbarHostState, Modifier.padding(bottom = navContentPadding.calculateBottomPadding())) },
        containerColor = dividerColor,
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { _ ->
        OffersContentCollector(
            navContentPadding = navContentPadding,
            offers = uiState.offers,
            focusCategoryUuid = focusCategoryUuid,
            banner = uiState.banner,
            brochures = uiState.brochures,
            scrollToTopEvent = scrollToTopEvent,
            productRecalls = uiState.productRecalls,
            authState = uiState.authState,
            onLoginClick = login,
            onBannerClick = offersViewModel::onBannerClick,
            onCategorySectionClick = onCategorySectionClick,
            onOfferClick = onOfferClick,
            onAddToShoppingListClick = offersViewModel::onAddToShoppingListClick,
            onOfferAlertClick = offersViewModel::onOfferAlertClick,
            onRetryBrochures = offersViewModel::onRetryBrochures,
            onShowAllBrochuresClick = offersViewModel::onShowAllBrochuresClick,
            onProductRecallButtonClick = { scope.launch { productRecallSheetState.show() } },
            extraSlot = Modifier,
        )()
    }

    // OK and dismiss both report the auth error dialog as confirmed.
    if (shouldShowShoppingListById) {
        ConfirmDialog(
            title = stringResource(R.string.please_log_in),
            text = "",
            confirmButtonText = stringResource(android.R.string.ok),
            confirm = {
                offersViewModel.onAuthErrorDialogConfirm()
            },
            dismiss = {
                offersViewModel.onAuthErrorDialogConfirm()
            }
        )
    }
}

/**
 * Despite its name, shows an alert dialog. ShoppingListSavedTitle fills the title slot, the given
 * string fills the body, and both OK and dismissal call onBackPress.
 */
@Composable
fun ScreenHeader(title: String, onBackPress: () -> Unit, modifier: Modifier = Modifier) {
    AlertDialog(
        onDismissRequest = onBackPress,
        confirmButton = {
            TextButton(onClick = onBackPress) {
                Text(text = stringResource(android.R.string.ok))
            }
        },
        modifier = modifier,
        title = { ShoppingListSavedTitle() },
        text = { Text(text = title) },
        tonalElevation = 0.dp,
    )
}

/**
 * Reacts to a shopping-list state. A snackbar offers to change the list; its action opens a picker
 * sheet, and choosing a list confirms the save with a dialog.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShoppingListSheet(
    state: ShoppingListState,
    snackbarHostState: SnackbarHostState,
    onDismiss: () -> Unit,
    onShoppingListSelected: (ShoppingList) -> Unit,
    modifier: Modifier = Modifier,
) {
    val showShoppingListSwitchSnackbar = state.currentList
    // Composes nothing while there is no current list; every step below needs its title.
    val title = showShoppingListSwitchSnackbar ?: return
    val scope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val showSavedDialog = rememberSaveable { mutableStateOf(false) }
    // Both strings are resolved here because the effect below cannot call stringResource.
    val str = stringResource(R.string.saved_to_shopping_list, title.title)
    val description = stringResource(R.string.select_shopping_list)
    val listSelectionMessageStringResource = state.showShoppingListSwitchSnackbar
    // showSnackbar suspends until the snackbar is dismissed or its action is tapped. onDismiss
    // runs after either outcome.
    LaunchedEffect(listSelectionMessageStringResource) {
        if (listSelectionMessageStringResource == true) {
            val result = snackbarHostState.showSnackbar(message = str, actionLabel = description)
            if (result == SnackbarResult.ActionPerformed) {
                // Launched on its own: the sheet's show cancels this one, which must not skip onDismiss.
                scope.launch { sheetState.show() }
            }
            onDismiss()
        }
    }
    // The picker is composed only while its sheet is open.
    if (sheetState.isOpen()) {
        ShoppingListPickerSheet(
            sheetState,
            title,
            state.lists,
            { list ->
                onShoppingListSelected(list)
                // The sheet animates away in its own coroutine while the saved dialog is raised in
                // the same frame.
                scope.launch { sheetState.hide() }
                showSavedDialog.value = true
            },
            { scope.launch { sheetState.hide() } },
            modifier,
        )
    }
    // Closing the dialog only clears this flag; the list choice was already reported above.
    if (showSavedDialog.value) {
        ScreenHeader(
            title = title.title,
            onBackPress = { showSavedDialog.value = false },
        )
    }
}

/**
 * Shows three stacked texts on an elevated surface. bodyModifier goes on the surface and
 * headerModifier on the clickable column.
 */
@Composable
fun LabeledPanel(
    title: String,
    subtitle: String,
    caption: String,
    onClick: () -> Unit,
    bodyModifier: Modifier = Modifier,
    headerModifier: Modifier
) {
    // Each state is recreated when its string changes, so the panel always shows the latest
    // values.
    val currentTitle = remember(title) { mutableStateOf(title) }
    val currentSubtitle = remember(subtitle) { mutableStateOf(subtitle) }
    val currentCaption = remember(caption) { mutableStateOf(caption) }
    Surface(
        modifier = bodyModifier,
        color = dividerColor,
        shadowElevation = 6.dp,
    ) {
        Column(modifier = headerModifier.clickable(onClick = onClick)) {
            Text(text = currentTitle.value)
            Text(text = currentSubtitle.value)
            Text(text = currentCaption.value)
        }
    }
}
