/*
 * Runs the privacy and notifications flow end to end. It points the app's API at a local
 * AppApiServer through a system property, runs the startup initializers, launches the launcher
 * activity and accepts the consent banner before opening settings. It checks the offer-alert
 * switch against the messaging topics and the tracked event. It checks the deny-all consent answer
 * against the user's Firestore document and Usercentrics, and the data deletion against
 * Usercentrics asking again. Cleanup closes the activity, stops the server and clears the
 * property.
 */
package app.more

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.startup.InitializationProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.di.SingletonComponentImpl
import backend.AppApiServer
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.messaging.FirebaseMessaging
import com.usercentrics.sdk.Usercentrics
import de.tellanex.app.main.view.MainActivity
import org.junit.After
import com.adobe.marketing.mobile.MobileCore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper

/** Privacy and notifications, from the More tab's settings; the app starts as the process does (its startup initializers). */
@RunWith(RobolectricTestRunner::class)
class PrivacyTest {

    /**
     * An empty compose rule attaches to whatever activity the scenario launches, since this test
     * launches the activity itself.
     */
    @get:Rule
    val composeRule = createEmptyComposeRule()

    private var scenario: ActivityScenario<MainActivity>? = null

    @After
    fun close() {
        // Runs after each test, passed or failed; the scenario is still null if the test failed
        // before launching.
        scenario?.close()
        AppApiServer.stop()
        System.clearProperty(SingletonComponentImpl.API_BASE_URL)
    }

    private fun waitForText(text: String) = composeRule.waitUntil(5_000) {
        composeRule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun privacySwitchesOfferAlertsSavesConsentSettingsAndDeletesTheConsentData() {
        // Set before the startup initializers and the launch, so anything that reads the property
        // during them sees the local server.
        System.setProperty(SingletonComponentImpl.API_BASE_URL, AppApiServer.baseUrl())
        Robolectric.setupContentProvider(InitializationProvider::class.java, "de.tellanex.app.androidx-startup")
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The launcher intent for the app's own package; the !! fails the test if there is none.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        scenario = ActivityScenario.launch(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        // The tab is chosen first; the banner is then read from Robolectric's record of the latest
        // platform dialog, and its positive button accepts all.
        composeRule.onNodeWithText("Mehr").performClick()
        // The start's consent banner: accept all.
        composeRule.waitUntil(5_000) { ShadowAlertDialog.getLatestAlertDialog() != null }
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        composeRule.onNodeWithText("Einstellungen").performScrollTo().performClick()
        composeRule.onNodeWithText("Datenschutz & Benachrichtigungen").performClick()

        // The only toggle on this screen starts off; turning it on must subscribe to the offer
        // topic.
        composeRule.onNode(isToggleable()).assertIsOff().performClick()
        composeRule.onNode(isToggleable()).assertIsOn()
        // The set must be exactly this one topic, so no other subscription may come with the
        // switch.
        assertEquals(setOf("marketing_notifications_market_offer"), FirebaseMessaging.getInstance().topics)
        composeRule.waitForIdle()
        // last picks the newest track event, so the switch's event must be the most recent one
        // once the UI is idle.
        assertEquals("offer_alert_enable", MobileCore.getDispatchedEvents().last { it.name == "Analytics Track" }.eventData["action"])

        // The consent settings: deny all; the answer is saved with the account.
        composeRule.onNodeWithText("Datenschutz-Einstellungen").performClick()
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // The answer is stored under the signed-in Firebase user's document; the !! fails if no
        // user is signed in by now.
        val uid = FirebaseAuth.getInstance().uid!!
        var consent: Map<*, *>? = null
        // Polls up to 100 times, 50 ms apart (about five seconds), idling the main looper each
        // round so the Firestore callbacks can run; it stops early once DENY_ALL is read.
        for (i in 0 until 100) {
            ShadowLooper.idleMainLooper()
            consent = FirebaseFirestore.getInstance().collection("users").document(uid).get().result.get("consent") as Map<*, *>?
            if (consent?.get("userInteraction") == "DENY_ALL") break
            Thread.sleep(50)
        }
        assertEquals("DENY_ALL", consent?.get("userInteraction"))
        // Once an answer is saved, Usercentrics no longer needs to ask for consent.
        assertFalse(Usercentrics.getInstance().shouldCollectConsent())

        // Delete my data: the consent service forgets the decisions, so consent is asked again.
        composeRule.onNodeWithText("Meine Daten löschen").performClick()
        // The deletion resets the decisions, so Usercentrics wants to ask again; afterwards the
        // screen must show its entry once more and no service may be left granted.
        composeRule.waitUntil(5_000) { Usercentrics.getInstance().shouldCollectConsent() }
        waitForText("Meine Daten löschen")
        assertTrue(Usercentrics.getInstance().getConsents().none { it.status })
    }
}
