/*
 * Builds the More tab as one vertically scrolling column from plain values and callbacks, holding
 * no state of its own beyond the scroll position. Optional callbacks double as switches: a null
 * login, settings, information, account or developer callback hides its entry. The market card
 * picks its click target by whether a market name is given, and a scroll-to-top event resets the
 * scroll.
 */
package homescreen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.event.StateEvent
import app.raffle4.collectScrollEvent
import de.tellanex.app.R

/**
 * The More tab: the logged-out card with its login button, the user's market (or the way to pick
 * one) and the links to markets, settings, information, account and the developer settings.
 */
@Composable
fun HomeScreen(
    contentPadding: PaddingValues,
    scrollToTopEvent: State<StateEvent<Unit>>,
    isLoggedIn: Boolean,
    marketName: String?,
    onLogin: (() -> Unit)?,
    onMarketSearch: () -> Unit,
    onMarketClick: () -> Unit,
    onDevSettings: (() -> Unit)?,
    onInformation: (() -> Unit)?,
    onSettings: (() -> Unit)?,
    onAccount: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    // A tap on the shown tab scrolls it back to the top.
    val scrollState = rememberScrollState()
    // Restarts each time a new event value arrives and gives collectScrollEvent the event and the
    // scroll state to act on.
    LaunchedEffect(scrollToTopEvent.value) { collectScrollEvent(scrollToTopEvent, scrollState)(this) }
    // Padding order matters: contentPadding lies outside the scroll, so the bars' inset stays
    // fixed, while the inner 16.dp scrolls with the content.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(contentPadding)
            .verticalScroll(scrollState)
            .padding(16.dp),
    ) {
        if (!isLoggedIn) {
            Card(modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp)) {
                Column(Modifier.padding(16.dp)) {
                    Text(stringResource(R.string.more_logged_out_title), style = MaterialTheme.typography.titleMedium)
                    Text(stringResource(R.string.more_logged_out_text), modifier = Modifier.padding(vertical = 8.dp))
                    // When logged out with no login callback, the card shows only its texts.
                    if (onLogin != null) Button(onClick = onLogin) { Text(stringResource(R.string.more_login)) }
                }
            }
        }
        // With a market, the card opens it; with none, the same tap opens the market search.
        Card(modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp).clickable(onClick = if (marketName != null) onMarketClick else onMarketSearch)) {
            Column(Modifier.padding(16.dp)) {
                Text(stringResource(R.string.more_my_market), style = MaterialTheme.typography.titleMedium)
                Text(marketName ?: stringResource(R.string.more_no_market))
            }
        }
        // Always shown, unlike the optional links below, and leads to the same search as the empty
        // market card.
        MoreLink(stringResource(R.string.more_markets), onMarketSearch)
        if (onSettings != null) MoreLink(stringResource(R.string.more_settings), onSettings)
        if (onInformation != null) MoreLink(stringResource(R.string.more_information), onInformation)
        if (onAccount != null) MoreLink(stringResource(R.string.more_account), onAccount)
        if (onDevSettings != null) MoreLink(stringResource(R.string.more_dev_settings), onDevSettings)
    }
}

@Composable
private fun MoreLink(text: String, onClick: () -> Unit) {
    // Each link is a full-width tap target followed by a divider.
    Text(text, modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 16.dp))
    HorizontalDivider()
}
