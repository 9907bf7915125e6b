/*
 * Drives the More tab's settings screens through Compose lookups on their German texts, using the
 * launch, wait and sign-in helpers inherited from MoreTabRun. It covers the signed-in account and
 * its sign-out, including that the signed-out state survives recreating the activity. It also
 * covers linking an employee card by number and switching it off, the account page's web view
 * whose JavaScript bridge reports a deletion, and the environment name in the developer settings.
 * Each test launches its own activity.
 */
package app.more

import android.webkit.WebView
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import app.account.WebBridge
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MoreSettingsTest : MoreTabRun() {

    /** Logs in from the More tab as the login test does. */
    private fun logInOnTheMoreTab() {
        signInOnTheMoreTab()
        // The sign-in helper returns once the redirect result is delivered; waiting until the
        // signed-out label is gone makes sure the account state has reached the UI before the test
        // goes on.
        waitFor { composeRule.onAllNodes(hasText("Noch nicht angemeldet")).fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun settingsShowTheSignedInAccountAndSignOut() {
        logInOnTheMoreTab()
        composeRule.onNodeWithText("Einstellungen").performScrollTo().performClick()
        waitForText("Angemeldet")
        composeRule.onNodeWithText("Abmelden").performClick()
        waitForText("Noch nicht angemeldet")
        composeRule.onNodeWithText("Abmelden").assertDoesNotExist()

        // The More tab follows the sign-out and offers the login again, also once the activity is recreated.
        composeRule.onNodeWithText("Zurück").performClick()
        waitForText("Anmelden")
        // Recreating the activity rebuilds the screen from scratch, so seeing the login offer
        // again shows the signed-out state is not held only by the destroyed activity.
        scenario!!.recreate()
        waitForText("Anmelden")
    }

    @Test
    fun settingsShowTheSignInStateAndTheEmployeeCardLinkedOnItsScreen() {
        launchOnMoreTab()
        composeRule.onNodeWithText("Einstellungen").performScrollTo().performClick()
        composeRule.onNodeWithText("Noch nicht angemeldet").assertExists()
        composeRule.onNodeWithText("Abmelden").assertDoesNotExist()

        composeRule.onNodeWithText("Mitarbeiterkarte").performClick()
        composeRule.onNodeWithText("Noch keine Mitarbeiterkarte verknüpft.").assertExists()
        // The number typed here is the one the settings list must show again once the test is back
        // there.
        composeRule.onNodeWithText("Kartennummer").performTextInput("4711")
        composeRule.onNodeWithText("Karte verknüpfen").performClick()
        waitForText("Mitarbeiterkarte verknüpft.")
        composeRule.onNodeWithText("OK").performClick()
        composeRule.onNodeWithText("Deine Mitarbeiterkarte ist verknüpft.").assertExists()

        // Back in the settings the card shows with its switch on; the switch turns it off.
        composeRule.onNodeWithText("Zurück").performClick()
        waitForText("4711")
        // onNode expects exactly one match, so this passes only while the screen holds a single
        // toggleable node.
        composeRule.onNode(isToggleable()).assertIsOn().performClick()
        composeRule.onNode(isToggleable()).assertIsOff()
    }

    @Test
    fun theAccountPageSignsOutAndClosesWhenThePageReportsTheDeletion() {
        logInOnTheMoreTab()
        composeRule.onNodeWithText("Konto").performScrollTo().performClick()
        composeRule.waitForIdle()
        var webView: WebView? = null
        // Walks the window's view tree for web views; single() fails unless there is exactly one.
        scenario!!.onActivity { webView = webViews(it.window.decorView).single() }
        assertEquals("https://account.shop.example/realms/shop/account", shadowOf(webView).lastLoadedUrl)

        // The page's script calls window.Android once the deletion request went through.
        val bridge = shadowOf(webView).getJavascriptInterface("Android") as WebBridge
        // Calls the bridge method on the activity's thread, the way the page's script would reach
        // it through window.Android.
        scenario!!.onActivity { bridge.accountDeletionRequestSuccessful() }

        // Landing back on the market finder and then finding the signed-out label in settings
        // shows both that the page closed and that the account was signed out.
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
}
