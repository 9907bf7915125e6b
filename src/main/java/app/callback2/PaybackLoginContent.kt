/*
 * Shows the loyalty login page in a WebView under a top bar and passes the authorization code from
 * the callback redirect to onCodeReceived. UiState decides what fills the body. loginSettings
 * configures the WebView only once, in the AndroidView factory, so later changes to loginData do
 * not reach a WebView that already exists.
 */
package app.callback2

import android.annotation.SuppressLint
import android.net.Uri
import android.webkit.HttpAuthHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import de.tellanex.app.R
import loading.LoadingIndicator

/** The PAYBACK login page in a web view; a redirect to an allowed callback URL hands its code on. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PaybackLoginContent(state: UiState, onCodeReceived: (String) -> Unit, onBackClick: () -> Unit) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.payback_login_title)) },
                navigationIcon = { TextButton(onBackClick) { Text(stringResource(R.string.benefits_back)) } },
            )
        },
    ) { padding ->
        Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
            // The order of the branches matters: isError wins over loading and success, and a
            // successful login shows the indicator rather than the page.
            when {
                state.isError -> Text(stringResource(R.string.payback_login_error))
                state.isLoading || state.isLoginSuccess -> LoadingIndicator()
                else -> AndroidView(
                    factory = { context -> WebView(context).apply { loginSettings(state.loginData, onCodeReceived) } },
                    modifier = Modifier.fillMaxSize(),
                )
            }
        }
    }
}

@SuppressLint("SetJavaScriptEnabled")
private fun WebView.loginSettings(data: LoginData, onCodeReceived: (String) -> Unit) {
    settings.javaScriptEnabled = true
    // The client stays attached for the WebView's whole life, so it sees every navigation and
    // every HTTP auth challenge.
    webViewClient = object : WebViewClient() {
        // Prefixes are matched ignoring case; only a callback carrying a code ends the login.
        private fun intercept(url: String): Boolean {
            if (data.callbackUrls.none { url.startsWith(it, ignoreCase = true) }) return false
            // A matching URL never loads. Its code query parameter, when present, goes to
            // onCodeReceived, and a match without a code only stops the navigation.
            Uri.parse(url).getQueryParameter("code")?.let(onCodeReceived)
            return true
        }

        // Both overloads route to intercept, so older WebViews that call only the string version
        // behave the same way.
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest) = intercept(request.url.toString())

        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView, url: String) = intercept(url)

        // HTTP auth is answered only when both user and password are given.
        override fun onReceivedHttpAuthRequest(view: WebView, handler: HttpAuthHandler, host: String, realm: String) {
            if (!data.httpUser.isNullOrEmpty() && !data.httpPassword.isNullOrEmpty()) {
                handler.proceed(data.httpUser, data.httpPassword)
            } else {
                handler.cancel()
            }
        }
    }
    // The page starts loading only after the client is set, so even the first redirect is
    // intercepted.
    loadUrl(data.url)
}
