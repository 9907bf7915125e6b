/*
 * Hosts a WebView that loads one URL with two auth headers and lets the page call back into the
 * app through a JavaScript bridge. The view is built only once, in the factory. The url and
 * headers it captures there are used for every later load, so later changes to them do not reach
 * an existing view.
 */
package components

import android.annotation.SuppressLint
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.payback.PaybackJsBridge

/**
 * A PAYBACK overlay page: the PAYBACK session and the App Check token go with each request, and the
 * page talks back through [PaybackJsBridge]: a created voucher reloads the page, a close ends the overlay.
 */
@SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
@Composable
fun PaybackWebView(
    url: String,
    sessionToken: String,
    firebaseAppCheckToken: String,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The bridge and the BackHandler are created only once, so they read the latest onBack through
    // this state rather than the first one passed in.
    val close by rememberUpdatedState(onBack)
    BackHandler { close() }
    val headers = mapOf("X-Payback-Session-Token" to sessionToken, "X-Firebase-AppCheck" to firebaseAppCheckToken)
    AndroidView(
        modifier = modifier.fillMaxSize(),
        factory = { context ->
            WebView(context).apply {
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                // A plain WebViewClient keeps link navigation inside this view rather than handing
                // it to a browser.
                webViewClient = WebViewClient()
                // stopLoading cancels any load in progress before the page is fetched again with
                // the same headers.
                val bridge = PaybackJsBridge(onVoucherCreated = { stopLoading(); loadUrl(url, headers) }, onOverlayClose = { close() })
                // Registered before the first loadUrl, because an added interface only appears to
                // pages loaded after it.
                addJavascriptInterface(bridge, "PaybackJsBridge")
                loadUrl(url, headers)
            }
        },
    )
}
