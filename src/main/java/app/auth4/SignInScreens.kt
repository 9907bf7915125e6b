/*
 * Builds the Compose screens that show a loyalty card barcode with a summary of coupons, hours and
 * toggles, plus a loading view and an error view with a sign-in button. showSignInScreen collects
 * LoyaltyState's uiState, forwards lifecycle events, refreshes the card widget, raises window
 * brightness, and hands the current Schedule and LoyaltyState callbacks to showMainContent.
 * showMainContent owns two pieces of state: the pixel size of the barcode square and the generated
 * bitmap. The square reports its size upward through showImageSection and showImageWithCaption,
 * the new size restarts an effect that calls createBarcode, and the resulting bitmap flows back
 * down into the square. Which summary card is shown depends on Schedule.isEmployee.
 */
package app.auth4

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.graphics.drawable.AnimatedImageDrawable
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.R
import app.account.AccountScaffold
import app.auth3.SignedIn
import app.employee.PaybackState
import app.theme.AppColors
import app.theme.AppDimens
import app.ui.CloseButton
import app.ui.LoadingIndicator
import app.ui.LocalDebugMode
import app.ui.OnLifecycleEvent
import app.widget.updateCardWidget

// Rounded card that holds the barcode
@Composable
fun showProgress(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // The 80dp horizontal padding sits inside the 500dp width cap, so the square's content is at
    // most 340dp wide; aspectRatio(1f) comes after the padding, so the content area is square. For
    // example, with 400dp of width the padding leaves 240dp and the card becomes 240 by 240dp.
    Surface(
        modifier = modifier
            .widthIn(max = 500.dp)
            .padding(start = 80.dp, end = 80.dp)
            .aspectRatio(1f),
        shape = RoundedCornerShape(AppDimens.spacingXLarge),
        tonalElevation = AppDimens.spacingLarge,
        content = content
    )
}

/**
 * Draws a full-width label/value row with the label pushed to the start and the optional value
 * plus trailing slot pushed to the end. Rows that pass no trailingContent get a fixed icon after
 * the value, while rows that pass a slot (the switch rows below) show the slot instead of the
 * icon.
 */
@Composable
fun showLabeledRow(
    text: String,
    modifier: Modifier = Modifier,
    value: String? = null,
    trailingContent: (@Composable () -> Unit)? = null
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            color = Color.White,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.bodyLarge
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A null value leaves only the label and the trailing element.
            if (value != null) {
                Text(text = value, color = Color.White, style = MaterialTheme.typography.bodyLarge)
            }
            if (trailingContent == null) {
                Icon(
                    painter = painterResource(2131165293),
                    contentDescription = null,
                    modifier = Modifier.padding(start = AppDimens.spacingMedium),
                    tint = Color.White
                )
            } else {
                trailingContent()
            }
        }
    }
}

/**
 * Stacks an optional background image, the barcode square and an optional caption in one centered
 * Box, so later children draw over earlier ones and the caption lands at the bottom center over
 * the square.
 */
@Composable
fun showImageWithCaption(
    showBackground: Boolean,
    onSizeChanged: (IntSize) -> Unit,
    bitmap: Bitmap?,
    text: String?,
    modifier: Modifier = Modifier
) {
    Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        if (showBackground) {
            Image(
                painter = painterResource(2131165274),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = AppDimens.spacingLarge, end = AppDimens.spacingLarge),
                contentScale = ContentScale.FillWidth
            )
        }
        // Only this Column receives the caller's modifier, so its top padding offsets the square
        // and leaves the background image untouched.
        Column(modifier) {
            showProgress {
                // onSizeChanged is attached to the Box that fills the square, so the reported
                // IntSize is the square's inner area in pixels. This is the size the barcode is
                // later generated for.
                Box(Modifier.fillMaxSize().onSizeChanged(onSizeChanged)) {
                    // Before the first bitmap exists, or when createBarcode returns null, the
                    // square stays empty.
                    if (bitmap != null) {
                        Image(
                            bitmap = bitmap.asImageBitmap(),
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize()
                        )
                    }
                }
            }
        }
        // The card number is only printed in debug mode or in previews
        if (text != null && (LocalDebugMode.current || LocalInspectionMode.current)) {
            Text(
                text = text,
                modifier = Modifier
                    .padding(
                        start = AppDimens.spacingLarge,
                        top = AppDimens.spacingSmall,
                        end = AppDimens.spacingLarge
                    )
                    .align(Alignment.BottomCenter),
                color = AppColors.captionText,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

/**
 * Holds the barcode size and bitmap state and wraps AccountScaffold in a full-screen gradient with
 * a close button. Every Schedule field it renders comes from the caller. The bitmap is produced
 * only through the createBarcode callback.
 */
@Composable
fun showMainContent(
    schedule: Schedule,
    context: Context,
    onClose: () -> Unit,
    onBeforeSignIn: () -> Unit,
    onConfirmAuthErrorDialog: () -> Unit,
    onEmployeeCardToggled: (Boolean) -> Unit,
    onPaybackToggled: (Boolean) -> Unit,
    onAuthRequestResult: (ActivityResult) -> Unit,
    createBarcode: (String, Int, Int) -> Bitmap?,
    modifier: Modifier = Modifier
) {
    // Starts at 0 by 0 until the square has been laid out and reports its real size.
    val sizeState = remember { mutableStateOf(IntSize(0, 0)) }
    val barcodeState = remember { mutableStateOf<Bitmap?>(null) }

    // Regenerate the barcode whenever the available size or the card number changes
    LaunchedEffect(sizeState.value, schedule.cardNumber) {
        // The effect restarts with new keys each time, so the size read here is the one that
        // triggered it.
        val size = sizeState.value
        // Skips the first run with a 0 by 0 size, so createBarcode is never asked for an empty
        // image. A null result from createBarcode clears any earlier bitmap.
        if (size.width > 0 && size.height > 0) {
            barcodeState.value = createBarcode(schedule.cardNumber, size.width, size.height)
        }
    }

    // The gradient is applied before the system-bar padding, so it also fills the area behind the
    // status and navigation bars while the content stays inset.
    Box(
        modifier
            .fillMaxSize()
            .background(Brush.verticalGradient(listOf(Color(0xFF018A8A), Color(0xFF015D5D))))
            .statusBarsPadding()
            .navigationBarsPadding()
    ) {
        // The loading slot passed here is showLoadingScreen, and the trailing lambda is the
        // signed-in content.
        AccountScaffold(
            schedule.header,
            { showLoadingScreen() },
            onConfirmAuthErrorDialog,
            onAuthRequestResult,
            Modifier.fillMaxSize(),
            contentColor = Color.White,
            onBeforeSignIn = onBeforeSignIn
        ) {
            // Employees get the background image behind the barcode, because isEmployee is passed
            // as showBackground.
            showImageSection(
                schedule.isEmployee,
                barcodeState.value,
                schedule.cardNumber,
                { sizeState.value = it }
            ) {
                // Employees get the shorter summary, which has the coupons-enabled row but no
                // payback toggle. Everyone else gets the variant with the payback switch.
                if (schedule.isEmployee) {
                    showSummaryCard(schedule.coupons, schedule.hours, schedule.images, onEmployeeCardToggled)
                } else {
                    showSummaryCardWithExtras(
                        schedule.coupons,
                        schedule.hours,
                        schedule.images,
                        schedule.payback,
                        onEmployeeCardToggled,
                        onPaybackToggled
                    )
                }
            }
        }
        // Declared after the scaffold so it draws on top of it, anchored to the top-end corner.
        CloseButton(
            onClick = onClose,
            modifier = Modifier.align(Alignment.TopEnd).statusBarsPadding()
        )
    }
}

/**
 * Puts a title above the barcode block and then the caller's content, all centered horizontally.
 * The size callback and bitmap are passed through unchanged to showImageWithCaption.
 */
@Composable
fun showImageSection(
    showBackground: Boolean,
    bitmap: Bitmap?,
    text: String?,
    onSizeChanged: (IntSize) -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = stringResource(2131755096),
            modifier = Modifier.padding(top = 20.dp),
            color = Color.White,
            style = MaterialTheme.typography.displayMedium
        )
        showImageWithCaption(
            showBackground,
            onSizeChanged,
            bitmap,
            text,
            Modifier.padding(top = AppDimens.spacingXXLarge)
        )
        content()
    }
}

/**
 * Centers the shared LoadingIndicator in all the space it is given.
 */
@Composable
fun showLoadingScreen(modifier: Modifier = Modifier) {
    Box(modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        LoadingIndicator()
    }
}

/**
 * Entry point that connects LoyaltyState to the UI. It runs three side effects and then renders
 * showMainContent with the collected Schedule and with LoyaltyState methods as callbacks.
 */
@Composable
fun showSignInScreen(
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
    state: LoyaltyState
) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so
    // uiState.value holds the last emitted Schedule.
    val uiState = state.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val debugMode = LocalDebugMode.current

    OnLifecycleEvent { event -> state.onLifecycleEvent(event, context) }

    // Runs on first composition and again whenever the card number changes, pushing the whole
    // current Schedule to the widget. Changes to other fields alone do not trigger it.
    LaunchedEffect(uiState.value.cardNumber) {
        updateCardWidget(context, uiState.value)
    }

    // Raise the screen brightness while the barcode is shown
    DisposableEffect(Unit) {
        // A context that is not an Activity yields no window, and then brightness is neither
        // changed nor restored.
        val window = (context as? Activity)?.window
        // The value saved here may be the platform's negative "no override" value, and restoring
        // it hands control back to the system brightness setting.
        val previousBrightness = window?.attributes?.screenBrightness
        if (!debugMode && window != null) {
            // Assigning attributes back to the window is what applies the change; editing the
            // returned object alone would not.
            window.attributes = window.attributes.apply { screenBrightness = 1f }
        }
        onDispose {
            if (window != null && previousBrightness != null) {
                window.attributes = window.attributes.apply { screenBrightness = previousBrightness }
            }
        }
    }

    // The barcode lambda forwards all three arguments unchanged, so width and height are the
    // square's pixel size from showMainContent.
    showMainContent(
        uiState.value,
        context,
        onCloseClick,
        state::onBeforeSignIn,
        state::onConfirmAuthErrorDialog,
        state::onEmployeeCardToggled,
        state::onPaybackToggled,
        state::onAuthRequestResult,
        { value, width, height -> state.createBarcode(value, width, height) },
        modifier
    )
}

/**
 * Renders the header and a translucent rounded panel of label/value rows inside a vertical scroll.
 * Each optional row is hidden unless its flag or limit allows it.
 */
@Composable
fun showSummaryCard(
    coupons: CouponTab,
    hours: HoursEntry,
    images: ImageScreens,
    onEmployeeCardToggled: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(top = AppDimens.spacingXLarge),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        showHeaderImage()
        Column(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = AppDimens.spacingLarge, vertical = AppDimens.spacingXXLarge)
                .background(Color(0x1AFFFFFF), RoundedCornerShape(AppDimens.spacingMedium))
        ) {
            // This row appears only in this variant and only when coupons are enabled.
            if (coupons.enabled) {
                showLabeledRow(
                    stringResource(2131755093),
                    Modifier.padding(AppDimens.spacingMedium),
                    stringResource(2131755083)
                )
            }
            // The same format resource is reused for every count row, each time with a pair of
            // numbers.
            showLabeledRow(
                stringResource(2131755084),
                Modifier.padding(AppDimens.spacingMedium),
                stringResource(2131755095, coupons.firstUsed, coupons.firstLimit)
            )
            showLabeledRow(
                stringResource(2131755089),
                Modifier.padding(AppDimens.spacingMedium),
                stringResource(2131755095, coupons.secondCount, coupons.secondCount)
            )
            showLabeledRow(
                stringResource(2131755090),
                Modifier.padding(AppDimens.spacingMedium),
                stringResource(2131755095, coupons.thirdUsed, coupons.thirdLimit)
            )
            // A zero or negative limit hides the hours row entirely rather than showing a
            // used-of-zero entry.
            if (hours.limit > 0) {
                showLabeledRow(
                    stringResource(2131755092),
                    Modifier.padding(AppDimens.spacingMedium),
                    stringResource(2131755095, hours.used, hours.limit)
                )
            }
            // The switch needs both flags. Its checked state comes from images.enabled, so a flip
            // only shows once the caller's state reports the new value, and the new Boolean goes
            // straight to onEmployeeCardToggled.
            if (images.available && images.toggleVisible) {
                showLabeledRow(
                    stringResource(2131755085),
                    Modifier.padding(horizontal = AppDimens.spacingMedium),
                    trailingContent = {
                        Switch(checked = images.enabled, onCheckedChange = onEmployeeCardToggled)
                    }
                )
            }
        }
    }
}

/**
 * Same panel as showSummaryCard, minus the coupons-enabled row and the third count row, plus a
 * payback switch at the end.
 */
@Composable
fun showSummaryCardWithExtras(
    coupons: CouponTab,
    hours: HoursEntry,
    images: ImageScreens,
    payback: PaybackState,
    onEmployeeCardToggled: (Boolean) -> Unit,
    onPaybackToggled: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(top = AppDimens.spacingXLarge),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        showHeaderImage()
        Column(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = AppDimens.spacingLarge, vertical = AppDimens.spacingXXLarge)
                .background(Color(0x1AFFFFFF), RoundedCornerShape(AppDimens.spacingMedium))
        ) {
            showLabeledRow(
                stringResource(2131755084),
                Modifier.padding(AppDimens.spacingMedium),
                stringResource(2131755095, coupons.firstUsed, coupons.firstLimit)
            )
            showLabeledRow(
                stringResource(2131755089),
                Modifier.padding(AppDimens.spacingMedium),
                stringResource(2131755095, coupons.secondCount, coupons.secondCount)
            )
            if (hours.limit > 0) {
                showLabeledRow(
                    stringResource(2131755092),
                    Modifier.padding(AppDimens.spacingMedium),
                    stringResource(2131755095, hours.used, hours.limit)
                )
            }
            if (images.available && images.toggleVisible) {
                showLabeledRow(
                    stringResource(2131755085),
                    Modifier.padding(horizontal = AppDimens.spacingMedium),
                    trailingContent = {
                        Switch(checked = images.enabled, onCheckedChange = onEmployeeCardToggled)
                    }
                )
            }
            // Shown only when payback.toggleVisible is set. As with the image switch, the checked
            // state comes from payback.enabled and the new value goes to onPaybackToggled.
            if (payback.toggleVisible) {
                showLabeledRow(
                    stringResource(2131755091),
                    Modifier.padding(horizontal = AppDimens.spacingMedium),
                    trailingContent = {
                        Switch(checked = payback.enabled, onCheckedChange = onPaybackToggled)
                    }
                )
            }
        }
    }
}

/**
 * Shows a translucent rounded card with a title, a message and a full-width button that calls
 * onSignInClick. An image is drawn over the top of that card.
 */
@Composable
fun showErrorScreen(
    onSignInClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(modifier) {
        // The 110dp top padding comes before the background, so it leaves empty space above the
        // card.
        Column(
            Modifier
                .padding(start = AppDimens.spacingLarge, top = 110.dp, end = AppDimens.spacingLarge)
                .background(Color(0x1AFFFFFF), RoundedCornerShape(AppDimens.spacingLarge))
                .padding(AppDimens.spacingXLarge),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(2131755087),
                color = Color.White,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.displayLarge
            )
            Text(
                text = stringResource(2131755086),
                modifier = Modifier.padding(top = AppDimens.spacingMedium),
                color = Color.White,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge
            )
            Button(
                onClick = onSignInClick,
                modifier = Modifier.padding(top = AppDimens.spacingMedium).fillMaxWidth()
            ) {
                Text(text = stringResource(2131755088))
            }
        }
        // Declared after the card, so it draws on top. The -70dp offset lifts it into the space
        // left by the card's 110dp top padding, so it overlaps the card's top edge.
        Image(
            painter = painterResource(2131165276),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppDimens.spacingXXLarge)
                .offset(y = (-70).dp),
            contentScale = ContentScale.FillWidth
        )
    }
}

val BASE_FLAGS = 0

/**
 * Shows a fixed 80dp icon above a bold caption, and picks an animated or static icon at
 * composition time.
 */
@Composable
fun showHeaderImage(modifier: Modifier = Modifier) {
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // Animated header outside of previews on API 28+, static image otherwise
        val painter = if (!LocalInspectionMode.current && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val context = LocalContext.current
            val source = ImageDecoder.createSource(context.resources, R.drawable.header_animation)
            // The cast assumes the decoded resource is animated. A still image would throw
            // ClassCastException here.
            val drawable = ImageDecoder.decodeDrawable(source) as AnimatedImageDrawable
            rememberDrawablePainter(drawable)
        } else {
            painterResource(2131165334)
        }
        Image(painter = painter, contentDescription = null, modifier = Modifier.size(80.dp))
        Text(
            text = stringResource(2131755094),
            modifier = Modifier.padding(top = AppDimens.spacingMedium),
            color = Color.White,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}

/**
 * Sample Schedule with filler values for every section: non-employee, payback toggle visible,
 * image toggle available, and an hours limit above zero so every optional row appears.
 */
private val previewSchedule = Schedule(
    SignedIn("", ""),
    "1234567890",
    PaybackState(false, true, true, "1234567890", "1234567890", "1234567890"),
    ImageScreens(true, "1234567890", true, true),
    HoursEntry(7, 8, 4),
    true,
    CouponTab(true, 1, 2, 4, 5, 6)
)
