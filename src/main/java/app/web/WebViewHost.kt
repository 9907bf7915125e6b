/*
 * Creates one WebState per request and hosts a WebView in Compose. The view is built once in the
 * factory, so the request is loaded only when the view is created; a later change to state.content
 * does not reload an existing view.
 */
package app.web

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/**
 * Remembers the state of a web view that loads [content].
 */
@Composable
fun rememberWebViewState(content: WebRequest): WebState = remember(content) { WebState(content) }

/**
 * An Android [WebView] that loads what [state] asks for, with [client] handling its navigation;
 * [onCreated] sets the new view up before it loads.
 */
@Composable
fun WebViewHost(state: WebState, modifier: Modifier, client: WebViewClient, onCreated: (WebView) -> Unit = {}) {
    AndroidView(
        factory = { context ->
            WebView(context).apply {
                settings.javaScriptEnabled = true
                webViewClient = client
                // onCreated runs after the client is set and before loading starts, so settings it
                // changes apply to the first page.
                onCreated(this)
                when (val content = state.content) {
                    is Url -> loadUrl(content.url, content.additionalHttpHeaders)
                    is Data -> loadData(content.data, "text/html", "utf-8")
                }
            }
        },
        modifier = modifier,
    )
}
