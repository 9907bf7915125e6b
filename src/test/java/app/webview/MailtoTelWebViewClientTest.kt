/*
 * Checks how MailtoTelWebViewClient routes links. The client claims tel and mailto links and hands
 * them to the system as ACTION_VIEW intents carrying the unchanged link. Ordinary web pages are
 * left to the view, and a page that starts loading becomes the state's current URL.
 */
package app.webview

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import app.web.Url
import app.web.WebState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MailtoTelWebViewClientTest {

    /**
     * A minimal main-frame GET request with a user gesture; only the URL varies between the calls.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    @Test
    fun mailAndPhoneLinksGoToTheSystemAndPagesStayInTheView() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = WebView(activity)
        val state = WebState(Url("https://shop.example/imprint"))
        val client = MailtoTelWebViewClient(state, null)

        for (link in listOf("tel:+49221123456", "mailto:service@shop.example")) {
            assertTrue(client.shouldOverrideUrlLoading(view, request(link)))
            // nextStartedActivity removes the intent it returns, so each link's check sees only
            // its own launch and the later assertNull finds none left over.
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, started.action)
            assertEquals(link, started.dataString)
        }

        // False means the WebView loads the page itself, so no intent may have been started.
        assertFalse(client.shouldOverrideUrlLoading(view, request("https://shop.example/privacy")))
        assertNull(shadowOf(activity).nextStartedActivity)

        // The page being loaded is what the state reports as the current URL.
        client.onPageStarted(view, "https://shop.example/privacy", null)
        assertEquals("https://shop.example/privacy", state.currentUrl.value)
    }
}
