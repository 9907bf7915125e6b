/*
 * Gives the test classes that open MainActivity one compose rule, a launch through the package's
 * launcher intent, and an @After that closes whatever was launched.
 */
package de.tellanex.app

import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import de.tellanex.app.main.view.MainActivity
import org.junit.After
import org.junit.Rule

/** The set-up the tests that start MainActivity share: its compose rule, and MainActivity from its launcher intent, closed after each test. */
abstract class MainActivityRun {
    @get:Rule
    val composeRule = createEmptyComposeRule()

    /**
     * Stays null until launch runs, so close does nothing for a test that never launched.
     */
    protected var scenario: ActivityScenario<MainActivity>? = null

    @After
    fun close() {
        scenario?.close()
    }

    /** Starts MainActivity as the launcher does. */
    protected fun launch() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // !! fails at once if the package declares no launcher activity. FLAG_ACTIVITY_NEW_TASK is
        // needed because the intent is started from the application context rather than an
        // activity.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        scenario = ActivityScenario.launch(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
