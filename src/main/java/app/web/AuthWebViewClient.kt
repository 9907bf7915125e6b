/*
 * A WebViewClient that writes each started page's URL into the shared WebState. It answers HTTP
 * auth challenges through an optional callback.
 */
package app.web

import android.graphics.Bitmap
import android.webkit.HttpAuthHandler
import android.webkit.WebView
import android.webkit.WebViewClient

open class AuthWebViewClient(
    internal val state: WebState,
    private val authHandler: ((String, String) -> HttpAuthResponse)?
) : WebViewClient() {

    final override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)

        // Set after the superclass call, so observers of currentUrl see the page now loading.
        state.currentUrl.value = url
    }

    final override fun onReceivedHttpAuthRequest(
        view: WebView,
        handler: HttpAuthHandler,
        host: String,
        realm: String
    ) {
        // With a callback, its credentials for the host and realm go straight to proceed. Without
        // one, the superclass default handling applies.
        if (authHandler != null) {
            val response = authHandler.invoke(host, realm)
            handler.proceed(response.username, response.password)
        } else {
            super.onReceivedHttpAuthRequest(view, handler, host, realm)
        }
    }
}
