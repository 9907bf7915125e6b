/*
 * Registers the account graph's start destination and draws the account page screen: a back
 * button, a progress bar while loading, and a web view of the account page once its address is
 * known. A launched effect hands navigation back to the login state collector whenever the view
 * model's back flag changes.
 */
package app.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.account.AccountOverviewRoute
import app.account.AccountViewModel
import app.account.LoginStateCollector
import app.account.SslBypassWebViewClient
import app.account.WebBridge
import app.web.Url
import app.web.WebViewHost
import app.web.rememberWebViewState
import de.tellanex.app.R
import kotlinx.coroutines.CoroutineScope

/** The destinations of the account graph (AccountRoute): it opens on the account page. */
fun NavGraphBuilder.accountDestinations(navController: NavHostController) {
    // The only destination registered here, so the graph holds just this one screen.
    composable<AccountOverviewRoute> { AccountManagementScreen(navController) }
}

/**
 * Route AccountManagementRoute: the identity provider's account page in a web view whose scripts
 * reach the app as `window.Android` (WebBridge): after a successful deletion request or a logout
 * there, the app signs out and the screen closes.
 */
@Composable
fun AccountManagementScreen(navController: NavHostController, viewModel: AccountViewModel = hiltViewModel()) {
    // The State object is kept alongside the delegated value because LoginStateCollector takes the
    // State itself.
    val state = viewModel.uiState.collectAsStateWithLifecycle()
    val uiState by state
    // Once the state asks to go back (after a deletion or logout), the screen closes.
    LaunchedEffect(uiState.shouldNavigateBack) {
        // The collector is cast to a suspending block and run in the effect's scope, so it is
        // cancelled when the flag changes or the screen leaves.
        @Suppress("UNCHECKED_CAST")
        (LoginStateCollector({ navController.popBackStack() }, viewModel, state, null) as suspend CoroutineScope.() -> Unit)(this)
    }
    Column(Modifier.fillMaxSize()) {
        // Back works even while the page is still loading.
        TextButton(onClick = { navController.popBackStack() }) { Text(stringResource(R.string.more_back)) }
        if (uiState.isLoading) LinearProgressIndicator(Modifier.fillMaxWidth())
        // Without an address the column ends after the button and the progress bar, and no web
        // view is created.
        val url = uiState.accountUrl ?: return@Column
        val state = rememberWebViewState(Url(url))
        val client = remember(state, uiState.isDebugBuild) { SslBypassWebViewClient(state, uiState.isDebugBuild) }
        // The block configures the web view, enabling script before the bridge is added.
        WebViewHost(state, Modifier.fillMaxSize(), client) { webView ->
            webView.settings.javaScriptEnabled = true
            // The bridge is reachable from page script as window.Android.
            webView.addJavascriptInterface(WebBridge(viewModel), "Android")
        }
    }
}
