/*
 * Wires a remembered web view state for url into a web view host under a Material top app bar, and
 * sends taps on the bar's back button straight to onBackClick; the page's own history is not
 * consulted there. The Scaffold's inner padding is applied to the host so the page starts below
 * the bar rather than behind it.
 */
package app.webview

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.web.Url
import app.web.WebViewHost
import app.web.rememberWebViewState
import de.tellanex.app.R

/**
 * An in-app web page under a bar with its title and a back button; mail and phone links go to the
 * system (see [MailtoTelWebViewClient]).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WebViewScreen(title: String, url: String, onBackClick: () -> Unit, modifier: Modifier = Modifier) {
    val state = rememberWebViewState(Url(url))
    // Keyed on state, so the client is built once per page state and rebuilt only when a new state
    // replaces it.
    val client = remember(state) { MailtoTelWebViewClient(state, null) }
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = { Text(title) },
                navigationIcon = {
                    IconButton(onClick = onBackClick) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.more_back))
                    }
                },
            )
        },
    ) { padding ->
        WebViewHost(state, Modifier.padding(padding).fillMaxSize(), client)
    }
}
