/*
 * Builds the offer detail screen in Compose. OfferScreen collects the view model's UI state, shows
 * a spinner while loading, and then hands the product to OfferCard. Clicks from the card go back
 * to view model methods as method references. OfferCard keeps the state that belongs only to the
 * UI: whether the rename dialog is open and which price is picked. It shows the coupon area
 * according to the sign-in state. When the user signs in, the result of the launched activity goes
 * back to the view model through the launcher that OfferScreen registers.
 */
@file:OptIn(ExperimentalSharedTransitionApi::class)

package app.shopping.ui

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.catalog.model.Image
import kotlinx.collections.immutable.persistentListOf
import app.catalog.media.ImageGallery
import app.catalog.model.OfferPrice
import app.catalog.model.ProductOrigin
import app.coupons.CouponSection
import de.tellanex.app.R
import app.theme.AppColors
import app.theme.Dimens
import app.ui.auth.AuthenticatedContent
import app.ui.common.OfferHeader
import app.ui.dialogs.TextInputDialog
import app.ui.events.ObserveEvents
import app.ui.state.LoadingContent
import app.ui.widgets.ProgressIndicator
import app.ui.widgets.TextIconButton

/**
 * Shows one product as a vertically scrolling white column: header, validity text, coupon area,
 * details, links and disclaimer. Callers own all data changes through the callbacks, while the
 * rename dialog flag and the price index are kept here and survive recreation through
 * rememberSaveable.
 */
@Composable
fun OfferCard(
    product: StateProduct,
    signInState: SignInState,
    badge: @Composable (StateProduct) -> Unit,
    onRename: (String) -> Unit,
    onImageClick: (OfferPrice?, Int) -> Unit,
    onAddToListClick: () -> Unit,
    onActivateCoupon: (Int) -> Unit,
    onCouponInfoClick: () -> Unit,
    onSignInClick: (NotSignedIn) -> Unit,
    modifier: Modifier = Modifier,
    actions: @Composable (StateProduct) -> Unit = {},
    sharedTransitionScope: SharedTransitionScope? = null,
    animatedVisibilityScope: AnimatedVisibilityScope? = null,
) {
    val context = LocalContext.current
    var showRenameDialog by rememberSaveable { mutableStateOf(false) }
    // The picked price is kept per price list and reset when the list changes
    val selectedPriceIndex = rememberSaveable(product.prices) { mutableIntStateOf(0) }
    // getOrNull makes an empty or shorter price list give null instead of throwing. For example,
    // with two prices and index 1 this yields the second price, and with no prices it yields null,
    // so the header gets no price text. It is keyed on the same list as the index, so the derived
    // value always reads the current list.
    val selectedPrice by remember(product.prices) {
        derivedStateOf { product.prices.getOrNull(selectedPriceIndex.intValue) }
    }

    // The rename prompt reuses AuthRequestErrorDialog, prefilled with the current title.
    // Confirming forwards the typed name and then closes the dialog. Dismissing only closes it.
    if (showRenameDialog) {
        AuthRequestErrorDialog(
            message = product.title,
            onDismiss = { showRenameDialog = false },
            onConfirm = { name ->
                onRename(name)
                showRenameDialog = false
            },
        )
    }

    Column(
        modifier = modifier
            .background(Color.White, RectangleShape)
            .verticalScroll(rememberScrollState())
            .navigationBarsPadding()
            .imePadding()
            .padding(start = Dimens.paddingLarge, end = Dimens.paddingLarge, bottom = Dimens.paddingLarge),
    ) {
        // Most arguments are positional, so their order must match OfferHeader's parameters. A
        // renamable title is drawn in normal weight and a fixed one in bold.
        OfferHeader(
            product.uuid,
            product.title,
            product.abbreviatedTitle,
            product.subtitle,
            selectedPrice?.text,
            product.origin,
            250.dp,
            MaterialTheme.typography.displayLarge.copy(
                fontWeight = if (product.renamable) FontWeight.Normal else FontWeight.Bold,
            ),
            { badge(product) },
            label = product.flag,
            // Only editable offers can be renamed by tapping the title
            onTitleClick = if (product.renamable) {
                { showRenameDialog = true }
            } else {
                // A null handler leaves the title without a tap action.
                null
            },
            onImageClick = { index -> onImageClick(selectedPrice, index) },
            buttons = { AddToListButton(onClick = onAddToListClick) },
            priceSelector = { PriceSelector(product.prices, selectedPriceIndex) },
            footer = { actions(product) },
            sharedTransitionScope = sharedTransitionScope,
            animatedVisibilityScope = animatedVisibilityScope,
            images = product.images.map { it.url },
        )

        // The check skips both a missing and a blank-length validity text, so no empty line with
        // top padding is left. Long text is cut to three lines with an ellipsis.
        if (!product.validityPeriod.isNullOrEmpty()) {
            Text(
                text = product.validityPeriod,
                modifier = Modifier.padding(top = Dimens.paddingSmall),
                color = AppColors.textSecondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = MaterialTheme.typography.bodyMedium,
            )
        }

        Spacer(Modifier.height(Dimens.paddingLarge))

        // CouponLoading shows a small centered spinner. NotSignedIn shows a sign-in prompt and
        // passes that same state object back, so the caller can use its sign-in intent. Both
        // coupon states draw the coupon section aligned to the end. Any other state draws nothing.
        when (signInState) {
            CouponLoading -> ProgressIndicator(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                size = 32.dp,
            )
            is NotSignedIn -> AuthenticatedContent(
                { onSignInClick(signInState) },
                Modifier.fillMaxWidth().align(Alignment.CenterHorizontally),
                MaterialTheme.typography.displaySmall,
            )
            // The index is read when the click happens, not when the section is composed, so
            // activation always uses the price the user picked last.
            CouponAvailable, CouponActivated -> CouponSection(
                product.coupon,
                { onActivateCoupon(selectedPriceIndex.intValue) },
                onCouponInfoClick,
                Modifier.align(Alignment.End),
            )
            else -> Unit
        }

        // Copying the properties into locals lets the null checks below apply to the same values
        // that are then shown.
        val disclaimer = product.disclaimer
        val details = product.description
        // A single divider separates the coupon area from whichever of details or disclaimer
        // exist. With neither, there is no divider.
        if (details != null || disclaimer != null) {
            HorizontalDivider(Modifier.padding(vertical = Dimens.paddingLarge))
        }

        if (details != null) {
            Text(
                text = stringResource(R.string.details),
                style = MaterialTheme.typography.displaySmall,
            )
            Text(
                text = details,
                modifier = Modifier.padding(top = Dimens.paddingMedium, bottom = Dimens.paddingLarge),
                style = MaterialTheme.typography.bodyMedium,
            )
        }

        // The link row is always placed, even when productLinks adds no items. Its bottom padding
        // then still leaves a gap.
        LazyRow(
            modifier = Modifier.padding(bottom = Dimens.paddingMedium).fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(Dimens.paddingSmall),
        ) {
            productLinks(product, context)
        }

        // The disclaimer is drawn last, on a highlighted background with wider letter spacing.
        if (disclaimer != null) {
            Text(
                text = disclaimer,
                modifier = Modifier
                    .background(AppColors.highlight, RectangleShape)
                    .padding(Dimens.paddingMedium),
                color = AppColors.textSecondary,
                letterSpacing = 1.1.sp,
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }
}

/**
 * A labelled close icon button whose only behaviour is the click callback.
 */
@Composable
fun CloseButton(onClick: () -> Unit) {
    TextIconButton(
        stringResource(R.string.close),
        painterResource(R.drawable.ic_close),
        onClick = onClick,
    )
}

/**
 * A horizontal, lazily built row of gallery images. The selected index and the click callback are
 * passed to imageItems, which gets the context to build its items.
 */
@Composable
fun ImageRowContent(
    selectedIndex: Int,
    images: ImageGallery,
    onImageClick: (ImageGallery, Int) -> Unit,
    modifier: Modifier,
) {
    val context = LocalContext.current
    LazyRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(Dimens.paddingLarge),
    ) {
        imageItems(images, onImageClick, selectedIndex, context)
    }
}

/**
 * Fills all space it is given and centers a default spinner, so loading takes the full screen area
 * instead of collapsing to the spinner's size.
 */
@Composable
fun LoadingIndicator(modifier: Modifier = Modifier) {
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        ProgressIndicator()
    }
}

/**
 * Connects ShoppingViewModel to OfferCard. It collects the UI state only while the lifecycle is
 * active and maps each card callback to a view model method.
 */
@Composable
fun OfferScreen(
    state: ShoppingViewModel,
    badge: @Composable (StateProduct) -> Unit,
    onImageClick: (OfferPrice?, Int) -> Unit,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
    actions: @Composable (StateProduct) -> Unit = {},
    sharedTransitionScope: SharedTransitionScope?,
    animatedVisibilityScope: AnimatedVisibilityScope?,
) {
    val uiState = state.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // The launcher must be registered during composition, before any click can launch it. Every
    // activity result is sent to onAuthRequestResult.
    val authLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        state::onAuthRequestResult,
    )
    // When an event is observed, authentication starts with the current context.
    ObserveEvents(null) { state.authenticate(context) }

    // While isLoading is true, only the LoadingIndicator is shown. Once loading ends with no
    // product, the content area stays empty.
    LoadingContent(uiState.value.isLoading, { LoadingIndicator() }, modifier) {
        uiState.value.product?.let { product ->
            Column {
                CloseButton(onClick = onCloseClick)
                OfferCard(
                    product = product,
                    signInState = uiState.value.signInState,
                    badge = badge,
                    onRename = state::rename,
                    onImageClick = onImageClick,
                    onAddToListClick = state::addToList,
                    onActivateCoupon = state::activateCoupon,
                    onCouponInfoClick = state::showCouponInfo,
                    onSignInClick = { authLauncher.launch(it.signInIntent) },
                    actions = actions,
                    sharedTransitionScope = sharedTransitionScope,
                    animatedVisibilityScope = animatedVisibilityScope,
                )
            }
        }
    }
}

/**
 * Wraps TextInputDialog with the error title, message and OK label. The message parameter is only
 * used as the prefilled input value.
 */
@Composable
fun AuthRequestErrorDialog(
    message: String,
    onDismiss: () -> Unit,
    onConfirm: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // These arguments are positional: title, message, button label, confirm callback, dismiss
    // callback and modifier, in that order.
    TextInputDialog(
        stringResource(R.string.error_title),
        stringResource(R.string.error_message),
        stringResource(R.string.ok),
        onConfirm,
        onDismiss,
        modifier,
        initialValue = message,
    )
}

// Sample offer data
private val DEFAULT_VALUE = StateProduct(
    uuid = "uuid",
    title = "BEST MOMENTS Deutsche Speisekartoffeln Drillinge",
    abbreviatedTitle = "BM",
    isAddedToShoppingList = true,
    renamable = true,
    subtitle = "Preis mit Coupon: 1.59 €, Preis ohne Coupon: 1.99 €, je 1kg-Schale",
    description = "Drillinge, festkochend, Sorte s. Etikett",
    quantity = "12x",
    intQuantity = 12,
    disclaimer = "Dieser Artikel ist nur vorübergehend in unserem Sortiment und nicht in allen Filialen erhältlich. Abgabe nur in haushaltsüblichen Mengen. Dieser Artikel kann aufgrund begrenzter Vorratsmengen am ersten Angebotstag bereits kurz nach Öffnung ausverkauft sein. **" +
            " Änderungen und Irrtümer vorbehalten. Für Darstellungs- und Rechtschreibfehler übernehmen wir keine Haftung",
    discount = Discount(),
    validityPeriod = "Gültig bis Sa, 15.10",
    origin = ProductOrigin.Coupon,
    basePrice = "(1kg = 1,59€)",
    images = persistentListOf(
        Image("https://www.shop.example/dam/jcr:7d3b16e7-fa79-4d44-875f-9a2d6d008601/HOME_IDEAS_Living.png", false),
        Image("https://www.shop.example/dam/jcr:7d3b16e7-fa79-4d44-875f-9a2d6d008601/HOME_IDEAS_Living.png", false),
        Image("https://www.shop.example/dam/jcr:7d3b16e7-fa79-4d44-875f-9a2d6d008601/HOME_IDEAS_Living.png", false),
    ),
)
