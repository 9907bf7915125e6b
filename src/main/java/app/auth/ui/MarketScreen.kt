/*
 * Renders a market's details: MarketScreen collects the view model's UI state, starts one load,
 * and passes that state to a top bar and a content composable. MarketItem draws one market as a
 * fixed map preview above its name, address, opening status and a clickable row. MarketStatus then
 * shows either the weekly hours or a contact notice. A saveable isLoading flag is shared between
 * MarketScreen and MarketContent. When it turns true, the screen calls onMarketDeselected and
 * shows a LoadingDialog that cannot be dismissed.
 */
package app.auth.ui

import app.market.GeoLocation
import app.maps.MarketMarker
import app.market.OpeningTime
import app.market.ScheduledDate
import app.market.ui.OpeningStatusText
import app.status.StatusMessage
import app.theme.AppColors
import app.theme.AppDimens
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.fastForEach
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.rememberCameraPositionState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import java.time.LocalDate
import java.time.LocalTime
import java.time.temporal.ChronoUnit

/**
 * Fixed Market with an empty hours list and an OpeningTime status of 22:00. Since that status is
 * not a ScheduledDate, MarketStatus would take the OpeningHours branch and show a heading with no
 * day rows.
 */
private val sampleMarket = Market(
    internalId = "internalId",
    name = "Sample Market Eastfield",
    address = "Example Street 1",
    geoLocation = GeoLocation(latitude = 50.71364, longitude = 7.56039),
    inventionCut = true,
    companyId = "15A-02-36",
    opening = Schedule(
        openingHours = persistentListOf(),
        status = OpeningTime(time = LocalTime.of(22, 0))
    )
)

const val ZERO_INDEX = 0

/**
 * Each callback has its own target: onClick goes to the floating button and onRowClick to the
 * full-width row. onActionClick goes to ActionButton, which is composed only while isSelected is
 * true. The map takes the height left after the text section, so the caller's modifier sets how
 * tall the map ends up.
 */
@Composable
fun MarketItem(
    market: Market,
    isSelected: Boolean,
    onClick: () -> Unit,
    onActionClick: () -> Unit,
    onRowClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Read here because MarketMarker needs a Context and is called inside the map's content
    // lambda, where it is passed in explicitly.
    val context = LocalContext.current
    Column(
        modifier = modifier,
    ) {
        // The initializer centres the camera on the market at zoom 15 only when the state is first
        // created. A later market value passed to the same item does not rerun it.
        val cameraPositionState = rememberCameraPositionState {
            position = CameraPosition.fromLatLngZoom(
                LatLng(market.geoLocation.latitude, market.geoLocation.longitude),
                15f
            )
        }
        // Static map preview: every gesture and control is switched off
        GoogleMap(
            modifier = Modifier.fillMaxWidth().weight(1f),
            cameraPositionState = cameraPositionState,
            uiSettings = MapUiSettings(
                compassEnabled = false,
                indoorLevelPickerEnabled = false,
                mapToolbarEnabled = false,
                myLocationButtonEnabled = false,
                rotationGesturesEnabled = false,
                scrollGesturesEnabled = false,
                scrollGesturesEnabledDuringRotateOrZoom = false,
                tiltGesturesEnabled = false,
                zoomControlsEnabled = false,
                zoomGesturesEnabled = false,
            ),
        ) {
            MarketMarker(context = context, market = market)
        }
        // The Box lets the floating button sit over the top-end corner of the text column instead
        // of taking its own row.
        Box {
            Column {
                Column(
                    modifier = Modifier.padding(
                        start = AppDimens.spacingMedium,
                        top = AppDimens.spacingMedium,
                        end = AppDimens.spacingMedium
                    )
                ) {
                    Text(
                        text = market.name,
                        color = AppColors.paletteColor2,
                        style = MaterialTheme.typography.headlineMedium
                    )
                    Text(
                        text = market.address,
                        modifier = Modifier.padding(top = AppDimens.spacingSmall),
                        color = AppColors.paletteColor3,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    OpeningStatusText(
                        market.opening.status,
                        Modifier.padding(top = AppDimens.spacingSmall)
                    )
                    HorizontalDivider(
                        modifier = Modifier
                            .padding(top = AppDimens.spacingMedium)
                            .fillMaxWidth()
                            .height(1.dp),
                        color = AppColors.dividerColor
                    )
                }
                // clickable comes before padding, so the touch target and ripple include the
                // padded area, not just the icon and label.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(onClick = onRowClick)
                        .padding(AppDimens.spacingMedium),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(2131165450),
                        contentDescription = null,
                        tint = AppColors.paletteColor3
                    )
                    Text(
                        text = stringResource(2131755383),
                        modifier = Modifier.padding(start = AppDimens.spacingMedium),
                        color = AppColors.paletteColor3,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
                Column(
                    modifier = Modifier.padding(
                        start = AppDimens.spacingMedium,
                        end = AppDimens.spacingMedium,
                        bottom = AppDimens.spacingMedium
                    )
                ) {
                    HorizontalDivider(
                        modifier = Modifier.fillMaxWidth().height(1.dp),
                        color = AppColors.dividerColor
                    )
                    // MarketStatus chooses between the hours table and the contact notice; the
                    // action button below it appears only for the selected item.
                    MarketStatus(market)
                    if (isSelected) {
                        ActionButton(
                            onClick = onActionClick,
                            modifier = Modifier
                                .align(Alignment.CenterHorizontally)
                                .padding(top = AppDimens.spacingMedium)
                        )
                    }
                }
            }
            // Overlaps the lower edge of the map
            FloatingActionButton(
                onClick = onClick,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(end = AppDimens.spacingMedium)
                    .offset(y = (-30).dp)
            ) {
                Icon(imageVector = Icons.Filled.LocationOn, contentDescription = null)
            }
        }
    }
}

/**
 * Empty-state message built from a string and image resource, with the caller's modifier passed
 * straight through.
 */
@Composable
fun Placeholder(
    modifier: Modifier = Modifier,
) {
    StatusMessage(
        stringResource(2131755387),
        painterResource(2131165519),
        modifier
    )
}

/**
 * Circular button whose modifier is required, so the caller always decides its position;
 * MarketItem centres it under the status block.
 */
@Composable
fun ActionButton(
    onClick: () -> Unit,
    modifier: Modifier,
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = CircleShape
    ) {
        Text("")
    }
}

/**
 * onDismissRequest does nothing, and back-press and outside-tap dismissal are both off. The dialog
 * therefore stays until the caller stops composing it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LoadingDialog(modifier: Modifier = Modifier) {
    BasicAlertDialog(
        onDismissRequest = {},
        modifier = modifier.padding(AppDimens.spacingLarge),
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
    ) {
        CircularProgressIndicator()
    }
}

@Composable
fun MarketScreen(
    onBackClick: () -> Unit,
    onNavigateToBrochure: (Market, Boolean) -> Unit,
    onMarketDeselected: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: MarketViewModel
) {
    // Collection pauses while the lifecycle is below STARTED, so state changes made in the
    // background are picked up on return.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // rememberSaveable keeps the flag across configuration changes and process recreation. The
    // MutableState itself is handed to MarketContent so that it can flip the flag.
    val isLoading = rememberSaveable { mutableStateOf(false) }
    // Keyed on Unit, so loadMarket runs once each time MarketScreen enters composition and not on
    // recompositions. It runs again if the screen leaves and re-enters, for example after
    // recreation.
    LaunchedEffect(Unit) {
        viewModel.loadMarket()
    }
    // Restarts on every change of the flag but acts only on true. If the flag is restored as true
    // after recreation, the effect runs again and calls onMarketDeselected a second time.
    LaunchedEffect(isLoading.value) {
        if (isLoading.value) {
            onMarketDeselected()
        }
    }
    // With zero content insets the Scaffold adds no system-bar padding, so innerPadding reflects
    // only the top bar's height.
    Scaffold(
        modifier = modifier,
        topBar = {
            MarketTopBar(uiState = uiState.value, onBackClick = onBackClick)
        },
        contentWindowInsets = WindowInsets(0, 0, 0, 0)
    ) { innerPadding ->
        MarketContent(
            viewModel = viewModel,
            context = context,
            isLoading = isLoading,
            onNavigateToBrochure = onNavigateToBrochure,
            uiState = uiState.value,
            modifier = Modifier.padding(innerPadding)
        )
    }
    // Composed outside the Scaffold; the dialog opens in its own window above the whole screen
    // while the flag stays true.
    if (isLoading.value) {
        LoadingDialog()
    }
}

/**
 * Days and hours are drawn as two parallel columns iterated in the same list order, so row i of
 * one lines up with row i of the other. This holds only while each Text fits on one line; a
 * wrapped entry would shift every later row.
 */
@Composable
fun OpeningHours(days: ImmutableList<HoursEntry>, modifier: Modifier) {
    Column(
        modifier = modifier,
    ) {
        Text(
            text = stringResource(2131755389),
            color = AppColors.paletteColor2,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.bodyMedium
        )
        Row(
            modifier = Modifier.padding(top = AppDimens.spacingSmall),
        ) {
            Column {
                days.fastForEach { entry ->
                    Text(
                        text = entry.day,
                        color = AppColors.paletteColor2,
                        fontWeight = if (entry.isToday) FontWeight.Bold else null,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
            Column(
                modifier = Modifier.padding(start = AppDimens.spacingLarge),
            ) {
                days.fastForEach { entry ->
                    Text(
                        text = entry.hours,
                        color = AppColors.paletteColor2,
                        fontWeight = if (entry.isToday) FontWeight.Bold else null,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
        }
    }
}

@Composable
fun MarketStatus(market: Market) {
    val schedule = market.opening
    // Only a ScheduledDate status can lead to the contact notice; every other status falls through
    // to the hours table.
    if (schedule.status is ScheduledDate) {
        val today = LocalDate.now()
        val dateTime = (schedule.status as ScheduledDate).dateTime
        // Counts calendar days from today and adds one. Examples: a date 5 days ahead gives 6 and
        // shows the hours, 6 days ahead gives 7 and shows the notice, and today gives 1. The keys
        // make the value recompute when the date changes between recompositions.
        val d = remember(today, dateTime) {
            ChronoUnit.DAYS.between(
                LocalDate.now(),
                (schedule.status as ScheduledDate).dateTime
            ) + 1L
        }
        // The closed notice replaces the hours when reopening is more than six days away
        if (d > 6L) {
            ContactInfo(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = AppDimens.spacingExtraLarge,
                        bottom = AppDimens.spacingSmall
                    )
            )
            // Early return skips OpeningHours, so the notice and the table never appear together.
            return
        }
    }
    // Reached for every non-ScheduledDate status and for scheduled dates up to five days ahead.
    OpeningHours(schedule.openingHours, modifier = Modifier.padding(top = AppDimens.spacingMedium))
}

/**
 * Stacks an image, a large heading and a centred body text, all centred horizontally in a column
 * the caller sizes.
 */
@Composable
fun ContactInfo(modifier: Modifier) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(2131165454), contentDescription = null
        )
        Text(
            text = stringResource(2131755391),
            modifier = Modifier.padding(top = AppDimens.spacingMedium),
            color = AppColors.paletteColor2,
            style = MaterialTheme.typography.displayMedium
        )
        Text(
            text = stringResource(2131755390),
            modifier = Modifier.padding(top = AppDimens.spacingSmall),
            color = AppColors.paletteColor2,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}
