/*
 * Shows a pager of brochure pages with a draggable bottom sheet listing the current page's items,
 * plus a reveal hint over the offer tiles. RevealCanvasScreen collects the view model's ui state
 * and ties the view model's start and stop to the composition. It wraps ItemSheet in Reveal, so
 * clicks on a revealed tile or on the overlay hide the hint and report back. ItemSheet keeps an
 * AnchoredDraggableState whose anchors are rebuilt from the height that ItemSheetSurface reports
 * through onSizeChanged, and it moves the sheet between Expanded, Minimized and Hidden. A saved
 * flag records whether the user chose Expanded, so page changes collapse or hide the sheet only
 * when the user has not.
 */
package app.itemsheet

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.brochure.BrochureItem
import app.brochure.BrochureMeta
import brochures.BrochureType
import app.reveal.Arrow
import app.reveal.Balloon
import app.theme.AppDimens
import app.ui.DismissibleContainer
import app.ui.EmptyState
import app.ui.ImageModel
import loading.LoadingIndicator
import app.ui.PreviewImage
import app.ui.QuantityStepper
import app.ui.RemoteImage
import app.image.CouponImage
import app.model.DateRange
import app.reveal.Key
import app.reveal.Reveal
import app.reveal.SelectionState2 as RevealCanvasState
import app.reveal.RevealOverlayArrangement
import app.reveal.RevealOverlayScope
import app.reveal.RevealScope
import app.reveal.RevealState
import app.reveal.rememberRevealState
import java.time.LocalDateTime
import kotlin.math.roundToInt
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.launch

/**
 * Height kept free for the minimized header. It is both the pager's bottom content padding and
 * part of the Minimized anchor, so changing it moves both together.
 */
val PlaceholderSize = 48.dp

/**
 * Item whose validity spans the whole LocalDateTime range, with quantity 0 and not on the shopping
 * list.
 */
private val sampleItem = Item(
    brochureItem = BrochureItem(
        uuid = "773ccb6c-cc44-4426-be4a-687282d81a21",
        image = CouponImage(""),
        order = 0,
        title = "Bananen",
        meta = BrochureMeta(
            flag = null,
            regions = emptyList(),
            type = BrochureType.Offer,
            valid = DateRange(
                from = LocalDateTime.MIN,
                to = LocalDateTime.MAX,
            ),
        ),
    ),
    quantity = 0,
    isOnShoppingList = false,
)

/**
 * Hosts the pager and item sheet inside Reveal and forwards tile clicks either to the caller or to
 * the view model. onOfferClick receives the page at the pager's current index, the item and that
 * index, all read at click time. The back button is placed after ItemSheet in the Box, so it draws
 * above the pager at the top start corner.
 */
@Composable
fun RevealCanvasScreen(
    selectedPage: Int,
    revealCanvasState: RevealCanvasState,
    onOverviewClick: (Page, Item, Int) -> Unit,
    onOfferLongClick: (Item) -> Unit,
    onCouponLongClick: (Item) -> Unit,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
    viewModelState: ProductDetailViewModel,
) {
    // Lifecycle-aware collection pauses while the screen is below STARTED. Reading .value inside
    // lambdas gives the latest state at the moment each lambda runs.
    val uiState = viewModelState.uiState.collectAsStateWithLifecycle()
    // The page count lambda reads the ui state each time it is called, so the pager follows
    // changes in the size of the page list without the state being recreated.
    val pagerState = rememberPagerState(pageCount = { uiState.value.pages.size })
    val revealState = rememberRevealState()
    val scope = rememberCoroutineScope()
    val context = LocalContext.current

    // Keyed on Unit, so start runs once when the screen enters composition and stop runs once when
    // it leaves. Recompositions, or a new context, do not restart the view model.
    DisposableEffect(Unit) {
        viewModelState.start(context)
        onDispose { viewModelState.stop() }
    }

    // Jumps without animation to selectedPage on first composition and again whenever the caller
    // passes a different page.
    LaunchedEffect(selectedPage) {
        pagerState.scrollToPage(selectedPage)
    }

    Reveal(
        revealCanvasState = revealCanvasState,
        modifier = modifier.fillMaxSize(),
        onRevealableClick = {
            scope.launch {
                // hide suspends until the hint is gone. The page passed on the next line is
                // therefore the one current after hiding, not the one current at click time.
                revealState.hide()
                viewModelState.onRevealConsumed(pagerState.currentPage)
            }
        },
        onOverlayClick = {
            scope.launch {
                // Same order as the revealable click: the overlay is hidden before the view model
                // learns the hint was dismissed instead of consumed.
                revealState.hide()
                viewModelState.onRevealDismissed()
            }
        },
        revealState = revealState,
        overlayContent = { key -> ItemRevealOverlay(key) },
    ) {
        // Reading pages inside the content lambda recomposes this block when the page list
        // changes.
        val pages = uiState.value.pages
        Box {
            ItemSheet(
                revealScope = this@Reveal,
                pagerState = pagerState,
                revealState = revealState,
                pages = pages,
                showRevealHint = uiState.value.showRevealHint,
                isEditable = uiState.value.isEditable,
                isQuantityButtonVisible = uiState.value.quantityVisible,
                onOfferClick = { item ->
                    onOverviewClick(pages[pagerState.currentPage], item, pagerState.currentPage)
                },
                onCouponClick = { item -> viewModelState.onCouponClick(item) },
                onOfferLongClick = onOfferLongClick,
                onCouponLongClick = onCouponLongClick,
                onRemoveClick = { item -> viewModelState.onRemoveClick(item) },
            )
            IconButton(onClick = onBackClick) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        }
    }
}

/**
 * Owns the sheet's drag state and decides where the sheet rests. Rule: while the user has not
 * chosen Expanded, an empty page hides the sheet and a page with items minimizes it. A tap on the
 * page content clears that choice and applies the rule again.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ItemSheet(
    revealScope: RevealScope,
    pagerState: PagerState,
    revealState: RevealState,
    pages: ImmutableList<Page>,
    showRevealHint: Boolean,
    isEditable: Boolean,
    isQuantityButtonVisible: Boolean,
    onOfferClick: (Item) -> Unit,
    onCouponClick: (Item) -> Unit,
    onOfferLongClick: (Item) -> Unit,
    onCouponLongClick: (Item) -> Unit,
    onRemoveClick: (Item) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Null until the sheet's first measurement, which means no anchors and no offset yet.
    var sheetHeight by remember { mutableStateOf<Float?>(null) }
    // Saveable, so the user's choice to keep the sheet open survives configuration changes. It is
    // also written from confirmValueChange and from the header and page clicks.
    val userExpandedSheet = rememberSaveable { mutableStateOf(false) }
    val density = LocalDensity.current
    // Bottom inset converted to dp, so it can be added to the other dp parts of the Minimized
    // anchor before conversion to pixels.
    val navigationBarHeight = with(density) { WindowInsets.navigationBars.getBottom(density).toDp() }

    // The sheet is anchored once its height is known; minimized leaves the header above the navigation bar visible.
    val anchors = remember(sheetHeight) {
        DraggableAnchors {
            // Until onSizeChanged reports a height, no anchors are registered, so the sheet has no
            // offset yet and ItemSheetSurface places it at the top for that first frame.
            sheetHeight?.let { height ->
                ItemSheetValue.Expanded at 0f
                // Offset that leaves only the 6dp shadow gap, the header and the navigation bar
                // visible. Example: height 400px at density 2 with a 24dp bar gives 400 - (6 + 48
                // + 24) × 2 = 244px.
                ItemSheetValue.Minimized at height - with(density) { (6.dp + PlaceholderSize + navigationBarHeight).toPx() }
                // At an offset equal to its own height, the sheet has slid fully below the bottom
                // edge of its parent.
                ItemSheetValue.Hidden at height
            }
        }
    }
    // A new state is built each time the anchors change, and each one starts at Expanded. The
    // LaunchedEffect keyed on sheetState then moves it to the correct resting place. A drag ends
    // at the next anchor once half the distance is covered. With a zero velocity threshold, any
    // release with speed decides by fling direction. confirmValueChange never rejects a value; it
    // only records whether that value is Expanded.
    val sheetState = remember(anchors) {
        AnchoredDraggableState(
            initialValue = ItemSheetValue.Expanded,
            anchors = anchors,
            positionalThreshold = { distance -> distance * 0.5f },
            velocityThreshold = { 0f },
            snapAnimationSpec = spring(),
            decayAnimationSpec = exponentialDecay(),
            confirmValueChange = { value ->
                userExpandedSheet.value = value == ItemSheetValue.Expanded
                true
            },
        )
    }
    // Rebuilt when pages changes, and derived from the pager's current page. getOrNull returns an
    // empty list when the index is past the end, for example while pages is empty.
    val pageItems by remember(pages) {
        derivedStateOf { pages.getOrNull(pagerState.currentPage)?.items ?: persistentListOf() }
    }
    val scope = rememberCoroutineScope()

    // Runs for every new sheet state (every anchor rebuild) and every new item list. The first
    // measured height therefore drops the sheet from Expanded to Minimized or Hidden, unless the
    // saved flag says the user expanded it.
    LaunchedEffect(sheetState, pageItems) {
        if (!userExpandedSheet.value) {
            sheetState.animateTo(if (pageItems.isEmpty()) ItemSheetValue.Hidden else ItemSheetValue.Minimized)
        }
    }

    // The hint is requested only once the sheet has settled at Expanded while the view model asks
    // for it. Both keys re-run the check when either one changes.
    LaunchedEffect(showRevealHint, sheetState.currentValue) {
        if (showRevealHint && sheetState.currentValue == ItemSheetValue.Expanded) {
            revealState.reveal(RevealKey.Item)
        }
    }

    Box(modifier) {
        // Keying pages by id keeps each page's composition with its page when the list is
        // reordered. The bottom padding keeps content clear of the minimized header.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize().statusBarsPadding(),
            contentPadding = PaddingValues(bottom = PlaceholderSize),
            key = { index -> pages[index].id },
        ) { index ->
            PageContent(
                page = pages[index],
                onClick = {
                    scope.launch {
                        // The flag is cleared before animating, so the next item-list change also
                        // follows the empty-or-minimized rule.
                        userExpandedSheet.value = false
                        sheetState.animateTo(
                            if (pageItems.isEmpty()) ItemSheetValue.Hidden else ItemSheetValue.Minimized,
                        )
                    }
                },
            )
        }

        // onSizeChanged feeds sheetHeight and closes the loop that builds the anchors. The
        // BottomCenter alignment plus the drag offset places the sheet.
        ItemSheetSurface(
            revealScope = revealScope,
            sheetState = sheetState,
            items = pageItems,
            currentPage = pagerState.currentPage,
            isEditable = isEditable,
            isQuantityButtonVisible = isQuantityButtonVisible,
            onOfferLongClick = onOfferLongClick,
            onCouponLongClick = onCouponLongClick,
            onExpand = {
                scope.launch {
                    // The flag is set before animating, so a page change during or after the
                    // expansion leaves the sheet open.
                    userExpandedSheet.value = true
                    sheetState.animateTo(ItemSheetValue.Expanded)
                }
            },
            onCollapse = {
                scope.launch {
                    // Collapse always targets Minimized, even when the list is empty. The Hidden
                    // case is reached only through the automatic rule.
                    userExpandedSheet.value = false
                    sheetState.animateTo(ItemSheetValue.Minimized)
                }
            },
            onOfferClick = onOfferClick,
            onCouponClick = onCouponClick,
            onRemoveClick = onRemoveClick,
            modifier = Modifier.align(Alignment.BottomCenter),
            onSizeChanged = { size -> sheetHeight = size.height.toFloat() },
        )
    }
}

/**
 * Shown in the sheet instead of the tile row when the current page has no items.
 */
@Composable
fun EmptyItemsPlaceholder(modifier: Modifier = Modifier) {
    EmptyState(
        text = stringResource(2131755191),
        image = painterResource(2131165519),
        modifier = modifier,
    )
}

/**
 * Tile for offer items. It is dimmed to half opacity and shows a check badge while the item is on
 * the shopping list.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun OfferTile(
    item: Item,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Animates between 1 and 0.5 when isOnShoppingList flips. The image and the title both use it.
    val alpha by animateFloatAsState(
        targetValue = if (item.isOnShoppingList) 0.5f else 1f,
        label = "addedToShoppingListAlpha",
    )
    Column(
        modifier = modifier
            .combinedClickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = LocalIndication.current,
                onLongClick = onLongClick,
                onClick = onClick,
            )
            .padding(AppDimens.paddingSmall),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier.weight(1f).aspectRatio(1f),
            contentAlignment = Alignment.Center,
        ) {
            val imageModifier = Modifier.alpha(alpha)
            val offer = item.brochureItem
            // Inspection mode is true in previews, where a local placeholder replaces the remote
            // image load.
            if (LocalInspectionMode.current) {
                PreviewImage(imageModifier)
            } else {
                RemoteImage(
                    model = ImageModel(offer.image?.url),
                    contentDescription = offer.title,
                    modifier = imageModifier,
                )
            }
            // The badge is 20dp, shifted 10dp right and 10dp up from the top end, so it overhangs
            // the image box's corner.
            androidx.compose.animation.AnimatedVisibility(
                visible = item.isOnShoppingList,
                modifier = Modifier
                    .size(20.dp)
                    .offset(10.dp, (-10).dp)
                    .align(Alignment.TopEnd),
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                Icon(Icons.Default.Check, contentDescription = null)
            }
        }
        // Width is capped at 80dp and text is cut to two ellipsized lines. Unlike CouponTile there
        // is no minLines, so short titles make shorter offer tiles.
        Text(
            text = item.brochureItem.title,
            modifier = Modifier
                .alpha(alpha)
                .widthIn(max = 80.dp)
                .padding(top = AppDimens.paddingSmall),
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

/**
 * Draws the sheet at its drag offset with a header that matches the settled state, plus either a
 * placeholder or a horizontal row of tiles. Offer tiles are marked revealable with RevealKey.Item;
 * every other brochure type becomes a CouponTile.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ItemSheetSurface(
    revealScope: RevealScope,
    sheetState: AnchoredDraggableState<ItemSheetValue>,
    items: ImmutableList<Item>,
    currentPage: Int,
    isEditable: Boolean,
    isQuantityButtonVisible: Boolean,
    onOfferLongClick: (Item) -> Unit,
    onCouponLongClick: (Item) -> Unit,
    onExpand: () -> Unit,
    onCollapse: () -> Unit,
    onOfferClick: (Item) -> Unit,
    onCouponClick: (Item) -> Unit,
    onRemoveClick: (Item) -> Unit,
    modifier: Modifier,
    onSizeChanged: (IntSize) -> Unit,
) {
    val listState = rememberLazyListState()

    // Each page change scrolls the row back to its first tile, so a new page never opens part-way
    // along.
    LaunchedEffect(currentPage) {
        listState.scrollToItem(0)
    }

    // Before any anchors exist the offset is NaN, and the sheet is drawn at 0 instead of calling
    // requireOffset. Dragging is turned off while Hidden, so only an animateTo call can bring a
    // hidden sheet back.
    Box(
        // The sheet keeps one height (shadow, header, a row of tiles), so its anchors stay put
        // while the header changes; the tiles and the minimized header fill it.
        modifier = modifier
            .fillMaxWidth()
            .height(200.dp)
            .onSizeChanged(onSizeChanged)
            .offset { IntOffset(x = 0, y = if (sheetState.offset.isNaN()) 0 else sheetState.requireOffset().roundToInt()) }
            .anchoredDraggable(
                state = sheetState,
                orientation = Orientation.Vertical,
                enabled = sheetState.currentValue != ItemSheetValue.Hidden,
            ),
    ) {
        // One shape, shared by the shadow strip and the surface, so their rounded top corners line
        // up.
        val shape = RoundedCornerShape(topStart = AppDimens.paddingMedium, topEnd = AppDimens.paddingMedium)
        // The surface starts 6dp down inside a 12dp strip, so only the strip's upper half shows
        // above it. That 6dp is also counted in the Minimized anchor.
        Box(Modifier.fillMaxWidth()) {
            // Soft shadow above the sheet
            Box(
                Modifier
                    .height(12.dp)
                    .fillMaxWidth()
                    .background(
                        Brush.verticalGradient(listOf(Color(0x0DFFFFFF), Color(0x33000000))),
                        shape,
                    ),
            )
            Surface(
                modifier = Modifier.padding(top = 6.dp),
                shape = shape,
                color = Color.White,
            ) {
                Column {
                    // Chosen from currentValue, so the header changes once the sheet reaches or
                    // settles on an anchor, not during a drag.
                    if (sheetState.currentValue == ItemSheetValue.Expanded) {
                        CollapseHeader(enabled = isEditable, onClick = onCollapse)
                    } else {
                        ExpandHeader(enabled = isEditable, onClick = onExpand)
                    }
                    if (items.isEmpty()) {
                        EmptyItemsPlaceholder()
                    } else {
                        LazyRow(state = listState) {
                            // Items are split by brochure meta type: Offer gets an OfferTile and
                            // anything else a CouponTile.
                            items(items) { item ->
                                if (item.brochureItem.meta.type == BrochureType.Offer) {
                                    // Every offer tile carries the same reveal key, which is the
                                    // key that ItemRevealOverlay answers.
                                    OfferTile(
                                        item = item,
                                        onClick = { onOfferClick(item) },
                                        onLongClick = { onOfferLongClick(item) },
                                        modifier = with(revealScope) { Modifier.revealable(RevealKey.Item) },
                                    )
                                } else {
                                    // Tapping a coupon tile and its stepper's add button both call
                                    // onCouponClick. No reveal key is attached here.
                                    CouponTile(
                                        item = item,
                                        isQuantityButtonVisible = isQuantityButtonVisible,
                                        onAddClick = { onCouponClick(item) },
                                        onRemoveClick = { onRemoveClick(item) },
                                        onLongClick = { onCouponLongClick(item) },
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Full-width header for the expanded sheet. The row and its trailing arrow both call onClick, and
 * both ignore taps while the sheet is not editable.
 */
@Composable
fun CollapseHeader(
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = LocalIndication.current,
                enabled = enabled,
                onClick = onClick,
            ),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = stringResource(2131755200),
            style = MaterialTheme.typography.bodyMedium,
        )
        // A second target for the same onClick, aligned to the end of the row. Its enabled flag
        // matches the row's.
        IconButton(
            onClick = onClick,
            modifier = Modifier
                .padding(horizontal = AppDimens.paddingLarge)
                .align(Alignment.CenterEnd),
            enabled = enabled,
        ) {
            Icon(Icons.Default.KeyboardArrowDown, contentDescription = null)
        }
    }
}

/**
 * Header for the minimized or hidden sheet. It mirrors CollapseHeader but fills the height it is
 * given, so the whole area it covers expands the sheet when editable.
 */
@Composable
fun ExpandHeader(
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .fillMaxHeight()
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = LocalIndication.current,
                enabled = enabled,
                onClick = onClick,
            ),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = stringResource(2131755197),
            style = MaterialTheme.typography.bodyMedium,
        )
        IconButton(
            onClick = onClick,
            modifier = Modifier
                .padding(horizontal = AppDimens.paddingLarge)
                .align(Alignment.CenterEnd),
            enabled = enabled,
        ) {
            Icon(Icons.Default.KeyboardArrowUp, contentDescription = null)
        }
    }
}

/**
 * Tile for non-offer items. A tap adds the item, a long press goes to onLongClick, and an optional
 * stepper sits over the image.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CouponTile(
    item: Item,
    isQuantityButtonVisible: Boolean,
    onAddClick: () -> Unit,
    onRemoveClick: () -> Unit,
    onLongClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxHeight()
            .combinedClickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = LocalIndication.current,
                onLongClick = onLongClick,
                onClick = onAddClick,
            )
            .padding(AppDimens.paddingSmall),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier.weight(1f).aspectRatio(1f),
            contentAlignment = Alignment.Center,
        ) {
            // Bottom padding leaves room for the stepper, which is aligned to the bottom end of
            // the same box.
            val imageModifier = Modifier.padding(bottom = AppDimens.paddingLarge)
            if (LocalInspectionMode.current) {
                PreviewImage(imageModifier)
            } else {
                RemoteImage(
                    model = ImageModel(item.brochureItem.image?.url),
                    contentDescription = item.brochureItem.title,
                    modifier = imageModifier,
                )
            }
            // The stepper shows the item's quantity and reuses the tile's add callback, so the
            // stepper's add and a tile tap do the same thing.
            if (isQuantityButtonVisible) QuantityStepper(
                item.quantity,
                onAddClick,
                onRemoveClick,
                Modifier
                    .height(AppDimens.stepperHeight)
                    .align(Alignment.BottomEnd),
                0,
                6.dp,
                6.dp,
            )
        }
        // minLines 2 gives every coupon title the same height, so tiles with one-line titles line
        // up with the others.
        Text(
            text = item.brochureItem.title,
            modifier = Modifier
                .widthIn(max = 80.dp)
                .padding(top = AppDimens.paddingSmall),
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            minLines = 2,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

/**
 * A spinner is shown until DetailContent calls onLoaded; then the dismissible container becomes
 * visible. isLoaded is only ever set to true, so the spinner does not come back while this stays
 * in composition.
 */
@Composable
fun ProductDetail(
    state: DetailState,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(modifier, contentAlignment = Alignment.Center) {
        var isLoaded by remember { mutableStateOf(false) }
        DismissibleContainer(
            visible = isLoaded,
            onDismissRequest = { onDismiss() },
        ) {
            DetailContent(state = state, onLoaded = { isLoaded = true })
        }
        if (!isLoaded) {
            LoadingIndicator()
        }
    }
}

/**
 * Draws the hint balloon only for RevealKey.Item; any other key draws nothing. The balloon sits at
 * the top of the overlay arrangement with its arrow at the bottom edge.
 */
@Composable
fun RevealOverlayScope.ItemRevealOverlay(key: Key) {
    if (key == RevealKey.Item) {
        Balloon(
            arrow = Arrow.bottom(),
            backgroundColor = Color.White,
            modifier = Modifier
                .align(RevealOverlayArrangement.Top)
                .padding(AppDimens.paddingMedium),
            cornerRadius = AppDimens.paddingSmall,
        ) {
            ItemRevealHint()
        }
    }
}
