/*
 * Drives the consent banner on a process started through the InitializationProvider, with the
 * app's API pointed at a local AppApiServer through a system property. One test closes the banner
 * unanswered and checks that a new anonymous user gets a shopping list document titled
 * Einkaufsliste. The other accepts the banner, polls Firestore for the stored consent, and opens a
 * brochure page and the coupons tab by link to check Adobe's track events. It then reruns the
 * analytics initializer to see Adjust enabled. Name-ascending order runs "atStart…" before
 * "theBanner…", since a sorts before t.
 */
package de.tellanex.app.main.view

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.startup.InitializationProvider
import app.di.SingletonComponentImpl
import crash.ForwardingExceptionHandler
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import backend.AppApiServer
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runners.MethodSorters
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onAllNodesWithText
import android.net.Uri
import androidx.test.platform.app.InstrumentationRegistry
import androidx.compose.ui.test.performClick
import com.adjust.sdk.Adjust
import com.adobe.marketing.mobile.MobileCore
import de.tellanex.core.tracker.AnalyticsInitializer
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import app.features.Feature
import app.preferences.flagsDataStore
import kotlinx.coroutines.runBlocking

// The startup initializers run once a process (AndroidX Startup keeps them in a static): the banner's own start goes first.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner::class)
class ConsentBannerTest {

    @get:Rule
    val composeRule = createEmptyComposeRule()

    /**
     * Runs after every test, failed ones included, so the next test starts with the server stopped
     * and no API address left in the system properties.
     */
    @After
    fun stopServer() {
        AppApiServer.stop()
        System.clearProperty(SingletonComponentImpl.API_BASE_URL)
    }

    private fun startProcessAndLaunch(): ActivityScenario<MainActivity> {
        // Set before the provider runs, so the startup code and the component already see the
        // server's address when they are built.
        System.setProperty(SingletonComponentImpl.API_BASE_URL, AppApiServer.baseUrl())
        // The process start: the manifest's InitializationProvider runs the startup initializers.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "de.tellanex.app.androidx-startup")
        val context = ApplicationProvider.getApplicationContext<Context>()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        // The caller owns the returned scenario and closes it through use.
        return ActivityScenario.launch(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    @Test
    fun theBannerClosedUnansweredLeavesANewUserAFirstListOnTheShoppingListTab() {
        // No stored account: the app signs a new user in at start.
        FirebaseAuth.getInstance().signOut()
        startProcessAndLaunch().use {
            composeRule.waitForIdle()
            // The banner (shown unless this run answered it already) is closed without an answer.
            ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing }?.cancel()
            composeRule.onNodeWithText("Einkaufsliste").performClick()
            composeRule.waitForIdle()

            // uid!! needs the start to have signed in a user after signOut. The user document
            // holds a reference to the list, which is read with a second get; result reads each
            // task directly, so the reads expect the writes to be done once waitForIdle returns.
            val user = FirebaseFirestore.getInstance().collection("users").document(FirebaseAuth.getInstance().uid!!)
            val list = user.get().result.getDocumentReference("shoppinglist")!!
            assertEquals("Einkaufsliste", list.get().result.getString("title"))
        }
    }

    @Test
    fun atStartTheInitializersSetUpConsentAndTheBannerSavesTheAnswerThroughTheAppsApiAndForTheTrackers() {
        // Events dispatched before this start are counted, so that drop later keeps only the
        // events this test causes.
        val tracked = MobileCore.getDispatchedEvents().size
        val context = ApplicationProvider.getApplicationContext<Context>()
        startProcessAndLaunch().use {
            // Checked right after the start and before any answer: the forwarding handler is
            // installed and Adjust is still off.
            assertTrue(Thread.getDefaultUncaughtExceptionHandler() is ForwardingExceptionHandler)
            assertFalse(Adjust.isEnabled())
            composeRule.waitForIdle()
            // The cast fails the test if no dialog was shown or the latest one is not a framework
            // AlertDialog.
            val banner = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
            assertEquals("Datenschutz-Einstellungen", shadowOf(banner).title)

            banner.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

            val uid = FirebaseAuth.getInstance().uid!!
            var consent: Any? = null
            // The consent is written asynchronously. The loop idles the main looper and rereads
            // the user document up to 100 times, 50 ms apart, so about 5 seconds, and stops at the
            // first non-null value.
            for (i in 0 until 100) {
                ShadowLooper.idleMainLooper()
                consent = FirebaseFirestore.getInstance().collection("users").document(uid).get().result.get("consent")
                if (consent != null) break
                Thread.sleep(50)
            }
            assertNotNull(consent)
            // The stored consent is a map; its userInteraction entry names the answer, ACCEPT_ALL
            // after the positive button.
            assertEquals("ACCEPT_ALL", (consent as Map<*, *>)["userInteraction"])

            // With consent, a coupon put on the list from a brochure page (its stepper on) and the Vorteile tab opened reach Adobe.
            runBlocking { context.flagsDataStore.edit { it[booleanPreferencesKey(Feature.BrochureQuantityButton.localFlag!!)] = true } }
            // The flag is written before the link, so the brochure page opens with the quantity
            // stepper that the "+" tap below needs. The link is delivered as a new intent to the
            // running activity, not as a new launch.
            val link = Intent(Intent.ACTION_VIEW, Uri.parse("storeapp://app.example/brochure/brochure-kw50/east/0"), context, MainActivity::class.java)
            it.onActivity { activity -> InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, link) }
            // The item sheet's coach mark comes first for a new user; a tap puts it away.
            for (text in listOf("Seite 1", "Angebote dieser Seite", "Tippe auf ein Angebot für mehr Details", "+")) {
                // Each text is awaited for up to 15 seconds and then tapped, in list order. The
                // coach mark has to go before "+" can be reached.
                composeRule.waitUntil(15_000) { composeRule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
                composeRule.onNodeWithText(text).performClick()
            }
            // The "−" appearing shows the stepper now counts the coupon, so the add has happened
            // before the coupons link is sent.
            composeRule.waitUntil(15_000) { composeRule.onAllNodesWithText("−").fetchSemanticsNodes().isNotEmpty() }
            it.onActivity { activity -> InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, Intent(Intent.ACTION_VIEW, Uri.parse("shopapp://app/coupons"), context, MainActivity::class.java)) }
            composeRule.waitForIdle()
            // Only the "Analytics Track" events after the earlier count are kept, as their data
            // maps.
            val sent = MobileCore.getDispatchedEvents().drop(tracked).filter { it.name == "Analytics Track" }.map { it.eventData }
            assertTrue(sent.any { it["action"] == "shoppinglist_add" && (it["contextdata"] as Map<*, *>)["item_id"] == "coupon-coffee" })
            assertTrue(sent.any { it["state"] == "shop-app:benefits" })
        }
        // The next start reads the marketing consent that the answer left on the device.
        AnalyticsInitializer().create(ApplicationProvider.getApplicationContext())
        // Adjust was off at the start of this process and is on after this direct create. So the
        // initializer's decision follows the answer the banner stored on the device.
        assertTrue(Adjust.isEnabled())
    }
}
