/*
 * Checks that the process start alone sets up the app's global services, and that the main screen
 * then shows and logged errors reach Crashlytics. The test creates the startup provider first and
 * makes every service assertion before any activity exists. So each assertion sees only what the
 * startup initializers did. Only after that does it launch the launcher activity.
 */
package de.tellanex.app.main.view

import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.startup.InitializationProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.di.SingletonComponentImpl
import app.logging.CrashLogger
import com.adjust.sdk.Adjust
import com.adobe.marketing.mobile.MobileCore
import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import crash.ForwardingExceptionHandler
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @get:Rule
    val composeRule = createEmptyComposeRule()

    @Test
    fun theProcessStartRunsTheStartupInitializersBeforeTheMainScreen() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The process start: the manifest's InitializationProvider runs the startup initializers.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "de.tellanex.app.androidx-startup")

        assertTrue(Thread.getDefaultUncaughtExceptionHandler() is ForwardingExceptionHandler)
        // first() takes the flow's current value, so runBlocking waits for a single read and not
        // for later changes to the count.
        assertEquals(1, runBlocking { SingletonComponentImpl.of(context).settingsRepository().appStartCount.first() })
        // assertSame, not equality: the installed factory must be the Play Integrity singleton
        // instance itself.
        assertSame(PlayIntegrityAppCheckProviderFactory.getInstance(), FirebaseAppCheck.getInstance().installedProviderFactory)
        assertSame(context, MobileCore.getApplication())
        assertTrue(FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled)
        // Marketing tracking waits for the user's consent.
        assertFalse(Adjust.isEnabled())

        // The manifest's launcher intent, so the test opens whatever activity the launcher would.
        // The !! fails the test if the package declares none.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        // use closes the scenario when the block ends, also when an assertion inside it throws.
        ActivityScenario.launch<MainActivity>(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).use {
            composeRule.onNodeWithText("Angebote").assertIsDisplayed()
            // An error logged by the app now reaches the crash reports.
            CrashLogger.logError("Could not load offers")
            // The check is a substring match, so any prefix or formatting that CrashLogger adds
            // around the message still passes.
            assertTrue(FirebaseCrashlytics.getInstance().logs.any { "Could not load offers" in it })
        }
    }
}
