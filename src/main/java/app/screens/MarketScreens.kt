/*
 * Three Compose screens lead from a postal code search to a list of nearby markets and then to one
 * market's detail page. The search screen reads PostalSearchViewModel. When it reaches Success, it
 * navigates to MarketResult with the found postal code. The result list reads ListDetailViewModel.
 * Tapping a row navigates to MarketDetail with the market's uuid and the state's brochureId. The
 * detail screen reads MarketsViewModel and lets the user select or deselect the market. The list
 * and the detail screen both use isOpen to decide "open" or "closed" at composition time, and
 * every screen's BackTitle pops the back stack.
 */
package app.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import app.auth.ui.MarketLoaded
import app.auth.ui.MarketsViewModel
import app.market.Market
import app.navigation.routes2.MarketDetail
import app.navigation.routes2.MarketResult
import app.ui.card.Failed
import app.ui.card.ListDetailViewModel
import app.ui.card.Loaded
import app.ui.state.NoResults
import app.ui.state.PostalSearchViewModel
import app.ui.state.Searching
import app.ui.state.Success
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.rememberCameraPositionState
import de.tellanex.app.R
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/** Route MarketSearch: a postal code field; a search that finds markets opens the result list. */
@Composable
fun MarketSearchScreen(navController: NavHostController, viewModel: PostalSearchViewModel = hiltViewModel()) {
    // collectAsStateWithLifecycle collects only while the screen's lifecycle is at least STARTED.
    val uiState by viewModel.uiStateFlow.collectAsStateWithLifecycle()
    // rememberSaveable keeps the typed digits across configuration changes and process recreation;
    // the field starts empty.
    var postalCode by rememberSaveable { mutableStateOf("") }
    val searchState = uiState.searchState
    // A found postal code is handed to the result list once.
    LaunchedEffect(searchState) {
        // The effect is keyed on searchState, so it runs again only when the state changes. The
        // route takes the postal code carried by Success, not the field's current text.
        if (searchState is Success) {
            viewModel.onResultConsumed()
            navController.navigate(MarketResult(postalCode = searchState.postalCode))
        }
    }
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        BackTitle(stringResource(R.string.market_search_title)) { navController.popBackStack() }
        // onValueChange drops every non-digit and keeps at most five characters, so typing or
        // pasting "50 672-1" leaves "50672".
        OutlinedTextField(
            value = postalCode,
            onValueChange = { postalCode = it.filter(Char::isDigit).take(5) },
            label = { Text(stringResource(R.string.market_search_hint)) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
        )
        // The button is enabled only with exactly five digits and no search running. For example,
        // "5067" keeps it disabled, and so does a repeat tap while Searching.
        Button(
            onClick = { viewModel.onSearch(postalCode) },
            enabled = postalCode.length == 5 && searchState != Searching,
            modifier = Modifier.padding(vertical = 8.dp),
        ) { Text(stringResource(R.string.market_search_button)) }
        // Success shows nothing here because the LaunchedEffect above handles it.
        when (searchState) {
            Searching -> CircularProgressIndicator()
            NoResults -> Text(stringResource(R.string.market_search_no_results))
            else -> Unit
        }
    }
}

/** Route MarketResult: the markets near the postal code (or the device's location), nearest first. */
@Composable
fun MarketResultScreen(navController: NavHostController, viewModel: ListDetailViewModel = hiltViewModel()) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        BackTitle(stringResource(R.string.market_result_title)) { navController.popBackStack() }
        // An empty Loaded list gets its own message, Failed gets the failure text, and any other
        // state shows a spinner.
        when (val state = uiState.marketState) {
            is Loaded -> if (state.markets.isEmpty()) {
                Text(stringResource(R.string.market_result_empty))
            } else {
                LazyColumn {
                    // Keying items by uuid keeps each row's identity when the list changes.
                    items(state.markets, key = { it.market.uuid }) { item ->
                        Column(
                            Modifier.fillMaxWidth()
                                .clickable { navController.navigate(MarketDetail(item.market.uuid, uiState.brochureId)) }
                                .padding(vertical = 12.dp),
                        ) {
                            Text(item.market.name, style = MaterialTheme.typography.titleMedium)
                            Text("${item.market.address.street}, ${item.market.address.postalCode} ${item.market.address.city}")
                            // The distance is divided by 1000.0 before formatting, so a distance
                            // of 1530 is passed to the string resource as 1.53.
                            Text(stringResource(R.string.market_distance, item.distance / 1000.0))
                            // isOpen reads the clock only when this row composes, so the label
                            // does not change by itself as time passes.
                            Text(stringResource(if (isOpen(item.market)) R.string.market_open else R.string.market_closed))
                        }
                        HorizontalDivider()
                    }
                }
            }
            Failed -> Text(stringResource(R.string.market_result_failed))
            else -> CircularProgressIndicator()
        }
    }
}

/** Route MarketDetail: address, open or closed now, the week's hours, contact, and the choice as my market. */
@Composable
fun MarketDetailScreen(navController: NavHostController, viewModel: MarketsViewModel = hiltViewModel()) {
    val uiState by viewModel.state.collectAsStateWithLifecycle()
    val content = uiState.content
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
        // The title stays empty until the market has loaded.
        BackTitle((content as? MarketLoaded)?.market?.name.orEmpty()) { navController.popBackStack() }
        if (content !is MarketLoaded) {
            CircularProgressIndicator()
            // return@Column ends the Column's content early, so only the back button, the empty
            // title and the spinner show until MarketLoaded arrives.
            return@Column
        }
        val market = content.market
        Text("${market.address.street}, ${market.address.postalCode} ${market.address.city}")
        MarketMap(market)
        Text(
            stringResource(if (isOpen(market)) R.string.market_open else R.string.market_closed),
            style = MaterialTheme.typography.titleMedium,
            modifier = Modifier.padding(vertical = 8.dp),
        )
        // A temporary closure that has not ended yet, with its dates.
        market.opening.temporarilyClosed?.takeIf { LocalDateTime.now().isBefore(it.to) }?.let { closure ->
            val date = DateTimeFormatter.ofPattern("dd.MM.yyyy")
            // Only a closure whose end lies after now is shown, and that includes one that has not
            // started yet. Both dates are printed as dd.MM.yyyy.
            Text(stringResource(R.string.market_temporarily_closed, closure.from.format(date), closure.to.format(date)), modifier = Modifier.padding(bottom = 8.dp))
        }
        Text(stringResource(R.string.market_opening_hours), style = MaterialTheme.typography.titleMedium)
        val time = DateTimeFormatter.ofPattern("HH:mm")
        // The mapper's days (the regular week and the next, or the dated hours) in date order, each with its date.
        val dayName = DateTimeFormatter.ofPattern("EEEE, dd.MM.", Locale.GERMANY)
        // Sorting by day puts the dates in calendar order whatever order the list arrives in. Each
        // day is printed with the German weekday and its date.
        market.opening.days.sortedBy { it.day }.forEach { day ->
            val name = day.day.format(dayName)
            // A day whose from equals its until, such as 00:00–00:00, is shown as closed instead
            // of as an empty range.
            val hours = if (day.hours.from == day.hours.until) stringResource(R.string.market_closed)
            else stringResource(R.string.market_hours, day.hours.from.format(time), day.hours.until.format(time))
            // An optional reason is appended in parentheses after the hours.
            Text("$name: $hours" + (day.reason?.let { " ($it)" } ?: ""))
        }
        // Phone and email appear only when they are present.
        market.contact.phone?.let { Text(it, modifier = Modifier.padding(top = 8.dp)) }
        market.contact.email?.let { Text(it) }
        // The view model's isSelected decides which button shows. Select and deselect are passed
        // as method references, so this screen changes no state itself.
        if (content.isSelected) {
            Text(stringResource(R.string.market_selected), style = MaterialTheme.typography.titleMedium, modifier = Modifier.padding(top = 16.dp))
            OutlinedButton(onClick = viewModel::onDeselectMarket) { Text(stringResource(R.string.market_deselect)) }
        } else {
            Button(onClick = viewModel::onSelectMarket, modifier = Modifier.padding(top = 16.dp)) {
                Text(stringResource(R.string.market_select))
            }
        }
    }
}

/** The market on the map: a still preview centred on it, with its marker (as MarketScreen.kt's MarketItem). */
@Composable
private fun MarketMap(market: Market) {
    val position = LatLng(market.location.latitude, market.location.longitude)
    // The camera is positioned only when the map is first composed, at zoom 15 on the market.
    val cameraPositionState = rememberCameraPositionState { this.position = CameraPosition.fromLatLngZoom(position, 15f) }
    // Every gesture and control is turned off, so the map is a still preview that cannot be panned
    // or zoomed.
    GoogleMap(
        modifier = Modifier.fillMaxWidth().height(180.dp).padding(vertical = 8.dp),
        cameraPositionState = cameraPositionState,
        uiSettings = MapUiSettings(
            compassEnabled = false, indoorLevelPickerEnabled = false, mapToolbarEnabled = false,
            myLocationButtonEnabled = false, rotationGesturesEnabled = false, scrollGesturesEnabled = false,
            scrollGesturesEnabledDuringRotateOrZoom = false, tiltGesturesEnabled = false,
            zoomControlsEnabled = false, zoomGesturesEnabled = false,
        ),
    ) {
        // The marker's state is also created only once, at the market's position, and its title is
        // the market's name.
        Marker(state = remember { MarkerState(position) }, title = market.name)
    }
}

/**
 * Open now: not inside a temporary closure, and today's hours (a day with equal from and until is
 * closed) hold the current time.
 */
private fun isOpen(market: Market, now: LocalDateTime = LocalDateTime.now()): Boolean =
    market.opening.temporarilyClosed?.let { !now.isBefore(it.from) && now.isBefore(it.to) } != true &&
        market.opening.days.any {
            // A temporary closure rules the market out from its from time (inclusive) up to its to
            // time (exclusive); no closure counts as not closed. Otherwise one day must match
            // today's date with the time inside its hours. For example, with hours 07:00–21:00,
            // 07:00 is open and 21:00 is closed. A day with equal from and until can never match,
            // so it always reads as closed.
            it.day == now.toLocalDate() && !now.toLocalTime().isBefore(it.hours.from) && now.toLocalTime().isBefore(it.hours.until)
        }

/**
 * BackTitle is the shared header of all three screens: a back button above a headline. Each caller
 * passes popBackStack as onBack.
 */
@Composable
private fun BackTitle(title: String, onBack: () -> Unit) {
    Column {
        TextButton(onClick = onBack) { Text(stringResource(R.string.more_back)) }
        Text(title, style = MaterialTheme.typography.headlineSmall, modifier = Modifier.padding(bottom = 8.dp))
    }
}
