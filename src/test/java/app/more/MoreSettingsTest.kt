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
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.startup.AppInitializer
import identity.IdentityServerInitializer
import java.net.HttpURLConnection
import java.net.URL
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.account.WebBridge
import de.tellanex.app.main.view.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MoreSettingsTest {

    @get:Rule
    val composeRule = createEmptyComposeRule()

    private var scenario: ActivityScenario<MainActivity>? = null

    @After
    fun close() {
        scenario?.close()
    }

    private fun launchOnMoreTab() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        scenario = ActivityScenario.launch(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        composeRule.onNodeWithText("Mehr").performClick()
    }

    private fun waitForText(text: String) = composeRule.waitUntil(5_000) {
        composeRule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    /** Logs in from the More tab as the login test does: PKCE sign-in on the sign-in service's stand-in. */
    private fun logInOnTheMoreTab() {
        val context = ApplicationProvider.getApplicationContext<Context>()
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
        AppInitializer.getInstance(context).initializeComponent(IdentityServerInitializer::class.java)
        launchOnMoreTab()
        composeRule.onNodeWithText("Anmelden").performClick()
        var started: Intent? = null
        composeRule.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idle()
            scenario!!.onActivity { started = started ?: shadowOf(it).nextStartedActivityForResult?.intent }
            started != null
        }
        val request = AuthorizationRequest.jsonDeserialize(started!!.getStringExtra("authRequest")!!)
        @Suppress("DEPRECATION")
        val page = started!!.getParcelableExtra<Intent>("authIntent")!!.data!!
        val connection = URL(page.toString()).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        val response = AuthorizationResponse.Builder(request).fromUri(Uri.parse(connection.getHeaderField("Location"))).build()
        scenario!!.onActivity { shadowOf(it).receiveResult(started, Activity.RESULT_OK, response.toIntent()) }
        composeRule.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idle()
            composeRule.onAllNodes(hasText("Noch nicht angemeldet")).fetchSemanticsNodes().isEmpty()
        }
    }

    @Test
    fun settingsShowTheSignedInAccountAndSignOut() {
        logInOnTheMoreTab()
        composeRule.onNodeWithText("Einstellungen").performScrollTo().performClick()
        waitForText("Angemeldet")
        composeRule.onNodeWithText("Abmelden").performClick()
        waitForText("Noch nicht angemeldet")
        composeRule.onNodeWithText("Abmelden").assertDoesNotExist()
    }

    @Test
    fun settingsShowTheSignInStateAndTheEmployeeCardLinkedOnItsScreen() {
        launchOnMoreTab()
        composeRule.onNodeWithText("Einstellungen").performScrollTo().performClick()
        composeRule.onNodeWithText("Noch nicht angemeldet").assertExists()
        composeRule.onNodeWithText("Abmelden").assertDoesNotExist()

        composeRule.onNodeWithText("Mitarbeiterkarte").performClick()
        composeRule.onNodeWithText("Noch keine Mitarbeiterkarte verknüpft.").assertExists()
        composeRule.onNodeWithText("Kartennummer").performTextInput("4711")
        composeRule.onNodeWithText("Karte verknüpfen").performClick()
        waitForText("Mitarbeiterkarte verknüpft.")
        composeRule.onNodeWithText("OK").performClick()
        composeRule.onNodeWithText("Deine Mitarbeiterkarte ist verknüpft.").assertExists()

        // Back in the settings the card shows with its switch on; the switch turns it off.
        composeRule.onNodeWithText("Zurück").performClick()
        waitForText("4711")
        composeRule.onNode(isToggleable()).assertIsOn().performClick()
        composeRule.onNode(isToggleable()).assertIsOff()
    }

    @Test
    fun theAccountPageSignsOutAndClosesWhenThePageReportsTheDeletion() {
        logInOnTheMoreTab()
        composeRule.onNodeWithText("Konto").performScrollTo().performClick()
        composeRule.waitForIdle()
        var webView: WebView? = null
        scenario!!.onActivity { webView = webViews(it.window.decorView).single() }
        assertEquals("https://account.shop.example/realms/shop/account", shadowOf(webView).lastLoadedUrl)

        // The page's script calls window.Android once the deletion request went through.
        val bridge = shadowOf(webView).getJavascriptInterface("Android") as WebBridge
        scenario!!.onActivity { bridge.accountDeletionRequestSuccessful() }

        waitForText("Märkte finden")
        composeRule.onNodeWithText("Einstellungen").performScrollTo().performClick()
        waitForText("Noch nicht angemeldet")
    }

    @Test
    fun developerSettingsNameTheEnvironment() {
        launchOnMoreTab()
        composeRule.onNodeWithText("Entwickler-Einstellungen").performScrollTo().performClick()
        composeRule.onNodeWithText("Umgebung: prod").assertExists()
    }

    private fun webViews(view: View): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }
}
