/*
 * Sends mailto and tel links from a WebView to an Android VIEW intent. Every other scheme,
 * including a null url, is left to the WebView to load.
 */
package app.webview

import android.content.ActivityNotFoundException
import android.content.Intent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import app.web.AuthWebViewClient
import app.web.HttpAuthResponse
import app.web.WebState

class MailtoTelWebViewClient(state: WebState, handler: ((String, String) -> HttpAuthResponse)?) : AuthWebViewClient(state, handler) {

  override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
    val scheme = request.url?.scheme

    return when (scheme) {
      "mailto", "tel" -> {
        // If no app handles the intent, the failure is swallowed and the link is still reported as
        // handled, so the WebView never loads it.
        try {
          view.context.startActivity(Intent("android.intent.action.VIEW", request.url))
        } catch (e: ActivityNotFoundException) {
        }
        true
      }
      else -> false
    }
  }
}
