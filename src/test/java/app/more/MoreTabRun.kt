/*
 * Shared helpers for the More tab's Robolectric tests, built on MainActivityRun's launch, compose
 * rule and scenario. The launch helper opens the app and switches to the More tab. The wait
 * helpers poll the Compose semantics tree, and one of them also drains the main looper. The
 * sign-in helper installs a browser package and starts the sign-in service, taps the login,
 * catches the activity AppAuth starts for a result, and feeds it a response built from the
 * service's redirect. The top-level functions need only the application context or the started
 * intent, so other tests can call them too.
 */
package app.more

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.startup.AppInitializer
import androidx.test.core.app.ApplicationProvider
import de.tellanex.app.MainActivityRun
import identity.IdentityServerInitializer
import java.net.HttpURLConnection
import java.net.URL
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import org.robolectric.Shadows.shadowOf

/** The set-up the More tab's tests share: MainActivity started from its launcher intent on the More tab, and the sign-in from there. */
abstract class MoreTabRun : MainActivityRun() {
    protected fun launchOnMoreTab() {
        launch()
        composeRule.onNodeWithText("Mehr").performClick()
    }

    /**
     * Polls until at least one semantics node has the text, failing after five seconds.
     */
    protected fun waitForText(text: String) = composeRule.waitUntil(5_000) {
        composeRule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * Idles the main looper on every poll so posted callbacks run between checks; it fails after
     * fifteen seconds.
     */
    protected fun waitFor(condition: () -> Boolean) = composeRule.waitUntil(15_000) { shadowOf(Looper.getMainLooper()).idle(); condition() }

    /**
     * Depth-first search of a view tree, in child order; a web view's own children are not
     * searched.
     */
    protected fun webViews(view: View): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Signs in from the More tab with AppAuth's PKCE sign-in on the sign-in service's stand-in (see [installBrowserAndSignInService]).
     * "Anmelden" opens the provider's page, whose redirect with a code comes back to the app; [check] sees both first.
     */
    protected fun signInOnTheMoreTab(check: (AuthorizationRequest, Uri) -> Unit = { _, _ -> }) {
        installBrowserAndSignInService()
        launchOnMoreTab()
        composeRule.onNodeWithText("Anmelden").performClick()

        // The sign-in page opens for a result: AppAuth's activity around the browser intent.
        var started: Intent? = null
        waitFor {
            // Keeps the first intent found: nextStartedActivityForResult takes it off
            // Robolectric's list, so later polls return null and must not overwrite it.
            scenario!!.onActivity { started = started ?: shadowOf(it).nextStartedActivityForResult?.intent }
            started != null
        }
        // Delivers the answer to the activity that started AppAuth's activity, as the browser
        // round trip would.
        scenario!!.onActivity { shadowOf(it).receiveResult(started, Activity.RESULT_OK, signInPageResult(started!!, check)) }
    }
}

/**
 * For AppAuth's sign-in on the sign-in service's stand-in: a browser on the device, as AppAuth looks for one; the stand-in
 * started as the manifest's startup initializer starts it.
 */
fun installBrowserAndSignInService() {
    val context = ApplicationProvider.getApplicationContext<Context>()
    // This package and class exist only in the shadow package manager; AppAuth looks for an
    // activity that answers browsable VIEW intents for http and https.
    val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
    val pm = shadowOf(context.packageManager)
    @Suppress("DEPRECATION")
    pm.installPackage(PackageInfo().apply {
        packageName = browser.packageName
        applicationInfo = ApplicationInfo().apply { packageName = browser.packageName }
        // AppAuth reads browser packages' signatures, so the package is given one.
        signatures = arrayOf(Signature(byteArrayOf(1, 2, 3)))
    })
    pm.addActivityIfNotPresent(browser)
    pm.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
        addCategory(Intent.CATEGORY_BROWSABLE)
        addDataScheme("http")
        addDataScheme("https")
    })
    // Starts only the sign-in service's initializer through androidx.startup, the way the manifest
    // entry would at process start; AppInitializer runs each component at most once.
    AppInitializer.getInstance(context).initializeComponent(IdentityServerInitializer::class.java)
}

/** The answer to AppAuth's sign-in activity [started]: the provider's page sends the browser back to the app's redirect with a code. */
fun signInPageResult(started: Intent, check: (AuthorizationRequest, Uri) -> Unit = { _, _ -> }): Intent {
    // AppAuth's activity carries the request as JSON and the browser intent under these extras; a
    // missing extra makes the !! throw.
    val request = AuthorizationRequest.jsonDeserialize(started.getStringExtra("authRequest")!!)
    @Suppress("DEPRECATION")
    val page = started.getParcelableExtra<Intent>("authIntent")!!.data!!
    val connection = URL(page.toString()).openConnection() as HttpURLConnection
    // With redirects not followed, the response's Location header is the provider's redirect back
    // to the app, including the code.
    connection.instanceFollowRedirects = false
    val redirect = Uri.parse(connection.getHeaderField("Location"))
    check(request, redirect)
    // Builds the success intent AppAuth's activity expects, taking the response fields from the
    // redirect's query.
    return AuthorizationResponse.Builder(request).fromUri(redirect).build().toIntent()
}
