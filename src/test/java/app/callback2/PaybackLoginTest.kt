/*
 * Drives the login screen with its real SessionCallbackViewModel and EntitlementRepository over
 * the Firebase instances of the run, set directly in a bare host activity. The success test reads
 * the stored session token and waits for the screen's WebView to load the login page. It then
 * feeds the WebView client a redirect carrying a login code and waits until the screen's callback
 * reports; by then the stored token must have changed. The error test signs out so that fetching
 * the login URL is refused, and it waits for the error text.
 */
package app.callback2

import analytics.AnalyticsComponent
import android.os.Looper
import androidx.navigation.compose.rememberNavController
import app.findWebView
import app.hostedComposeRule
import app.screens.LoginScreen
import app.waitForText
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import entitlements.EntitlementRepository
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** PAYBACK web login (LoginRoute) with its real view model on the Functions and Firestore stand-ins. */
@RunWith(RobolectricTestRunner::class)
class PaybackLoginTest {
    @get:Rule
    val compose = hostedComposeRule()

    @Test
    fun theLoginPageRedirectingToTheCallbackLogsInAndClosesTheRoute() {
        val auth = FirebaseAuth.getInstance()
        val firestore = FirebaseFirestore.getInstance()
        val viewModel = SessionCallbackViewModel(EntitlementRepository(firestore, FirebaseFunctions.getInstance(), auth), AnalyticsComponent())
        // Set by the screen's second argument; the wait below polls it as the sign that the login
        // has finished.
        var loginSource = false
        // Needs a signed-in user, because the double bang throws otherwise; the document path is
        // per user.
        val session = firestore.document("users/${auth.currentUser!!.uid}/user-auths/PAYBACK")
        // Captured before the login so the final assertion can show that the code exchange wrote a
        // new token; Task.getResult throws if the read has not completed.
        val seededToken = session.get().result.get("sessionToken")
        compose.setContent { LoginScreen(rememberNavController(), { loginSource = it }, viewModel) }
        // The WebView appears only after composition adds it to the view tree, so the test polls
        // for it instead of looking it up at once.
        compose.waitUntil(15_000) { compose.activity.window.decorView.findWebView() != null }
        val webView = compose.activity.window.decorView.findWebView()!!
        // The shadow records the last URL passed to loadUrl; its path and user query show which
        // page was requested.
        assertTrue(shadowOf(webView).lastLoadedUrl.contains("/payback/login?user="))

        // The page sends the browser to the session callback with the login code.
        @Suppress("DEPRECATION")
        compose.runOnUiThread {
            // The client is called directly in place of a real page navigation; the String
            // overload is the one marked deprecated, hence the suppression.
            shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "https://app.shop.example/payback/session-callback/?code=pb-anna")
        }

        // The view model resumes on the main looper after its IO work: run what that posted while waiting.
        compose.waitUntil(15_000) { shadowOf(Looper.getMainLooper()).idle(); loginSource }
        // The code was exchanged for a new PAYBACK session.
        assertNotEquals(seededToken, session.get().result.get("sessionToken"))
    }
}

/** The error path of the PAYBACK login; a class of its own, as it signs the device's user out for the run. */
@RunWith(RobolectricTestRunner::class)
class PaybackLoginErrorTest {
    @get:Rule
    val compose = hostedComposeRule()

    @Test
    fun aLoginPageThatCannotBeHadShowsTheError() {
        // Signed out, the payback-getLoginUrl callable refuses the caller.
        FirebaseAuth.getInstance().signOut()
        val repository = EntitlementRepository(FirebaseFirestore.getInstance(), FirebaseFunctions.getInstance(), FirebaseAuth.getInstance())
        // The screen's callback is ignored here: only the error text is awaited.
        compose.setContent { LoginScreen(rememberNavController(), {}, SessionCallbackViewModel(repository, AnalyticsComponent())) }
        // This waitForText also idles the main looper, so the failure the view model posts after
        // its IO work reaches the screen.
        compose.waitForText("Der PAYBACK Login ist gerade nicht möglich.")
    }
}
