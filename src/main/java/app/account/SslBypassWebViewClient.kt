/*
 * Handles SSL errors in the web view. When built with ignoreSslErrors true, it proceeds past every
 * SSL error, and otherwise it passes the error to the AuthWebViewClient base.
 */
package app.account

import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebView
import app.web.AuthWebViewClient
import app.web.WebState

class SslBypassWebViewClient(
    state: WebState,
    private val ignoreSslErrors: Boolean
) : AuthWebViewClient(state, null) {
    override fun onReceivedSslError(
        view: WebView?,
        handler: SslErrorHandler?,
        error: SslError?
    ) {
        if (ignoreSslErrors) {
            handler?.proceed()
        } else {
            // Delegating leaves the response to whatever the base class does.
            super.onReceivedSslError(view, handler, error)
        }
    }
}
