package login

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
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.startup.AppInitializer
import identity.IdentityServerInitializer
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import de.tellanex.app.main.view.MainActivity
import java.net.HttpURLConnection
import java.net.URL
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The account login from the More tab: AppAuth's PKCE sign-in against the sign-in service's stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountLoginTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private var scenario: ActivityScenario<MainActivity>? = null

    @After
    fun close() {
        scenario?.close()
    }

    private fun waitFor(condition: () -> Boolean) = compose.waitUntil(15_000) { shadowOf(Looper.getMainLooper()).idle(); condition() }

    /** A browser on the device, as AppAuth looks for one. */
    private fun installBrowser(context: Context) {
        val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
        val pm = shadowOf(context.packageManager)
        @Suppress("DEPRECATION")
        pm.installPackage(PackageInfo().apply {
            packageName = browser.packageName
            applicationInfo = ApplicationInfo().apply { packageName = browser.packageName }
            signatures = arrayOf(Signature(byteArrayOf(1, 2, 3)))
        })
        pm.addActivityIfNotPresent(browser)
        pm.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE)
            addDataScheme("http")
            addDataScheme("https")
        })
    }

    @Test
    fun signingInOnTheProvidersPageLogsInWithTheExchangedTokens() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        installBrowser(context)
        // The sign-in service's stand-in starts with the app, as the manifest's startup initializer.
        AppInitializer.getInstance(context).initializeComponent(IdentityServerInitializer::class.java)
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        scenario = ActivityScenario.launch(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        compose.onNodeWithText("Mehr").performClick()
        compose.onNodeWithText("Anmelden").performClick()

        // The sign-in page opens for a result: AppAuth's activity around the browser intent.
        var started: Intent? = null
        waitFor {
            scenario!!.onActivity { started = started ?: shadowOf(it).nextStartedActivityForResult?.intent }
            started != null
        }
        val request = AuthorizationRequest.jsonDeserialize(started!!.getStringExtra("authRequest")!!)
        assertEquals("S256", request.codeVerifierChallengeMethod)
        @Suppress("DEPRECATION")
        val page = started!!.getParcelableExtra<Intent>("authIntent")!!.data!!

        // The provider's page sends the browser back to the app's redirect with a code.
        val connection = URL(page.toString()).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        val redirect = Uri.parse(connection.getHeaderField("Location"))
        assertTrue(redirect.toString().startsWith("example-auth://login-success"))
        val response = AuthorizationResponse.Builder(request).fromUri(redirect).build()
        scenario!!.onActivity { shadowOf(it).receiveResult(started, Activity.RESULT_OK, response.toIntent()) }

        // The code is exchanged for tokens: the More tab no longer offers the login.
        waitFor { compose.onAllNodesWithText("Noch nicht angemeldet").fetchSemanticsNodes().isEmpty() }
    }
}
