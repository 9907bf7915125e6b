/*
 * Checks the app's reaction when Play's update manager offers build 58300, depending on the Remote
 * Config keys android_force_update_version and android_soft_update_version. launch puts a
 * FakeAppUpdateManager into the singleton component, writes both keys as activated defaults, and
 * starts the launcher activity. It then hands the manager to the test body. A force version equal
 * to the offered build opens the immediate flow, and a soft one opens the flexible flow's
 * confirmation. Versions below it open neither.
 */
package de.tellanex.app.main.view

import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.di.SingletonComponentImpl
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import javax.inject.Provider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class InAppUpdateTest {

    @get:Rule
    val composeRule = createEmptyComposeRule()

    /** Play offers a newer build; Remote Config's version keys decide what the app makes of it. */
    private fun launch(forceVersion: Long, softVersion: Long, test: (FakeAppUpdateManager) -> Unit) {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // setUpdateAvailable(58300) makes the manager report an available update with that version
        // code.
        val updates = FakeAppUpdateManager(context).apply { setUpdateAvailable(58300) }
        // The provider is replaced before the launch, so the activity's update check is given this
        // manager.
        SingletonComponentImpl.of(context).appUpdateManagerProvider = Provider { updates }
        FirebaseRemoteConfig.getInstance().apply {
            // The keys are set as defaults and then activated, with no fetch, so the app reads
            // exactly these values.
            setDefaultsAsync(mapOf("android_force_update_version" to forceVersion, "android_soft_update_version" to softVersion))
            activate()
        }
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        ActivityScenario.launch<MainActivity>(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).use {
            composeRule.waitForIdle()
            test(updates)
        }
    }

    @Test
    fun aForcedVersionStartsPlaysImmediateUpdate() = launch(forceVersion = 58300, softVersion = 0) { updates ->
        assertTrue(updates.isImmediateFlowVisible)
        assertFalse(updates.isConfirmationDialogVisible)
    }

    @Test
    fun aSoftVersionOffersTheFlexibleUpdateAndItsDownloadAsksToRestart() = launch(forceVersion = 0, softVersion = 58300) { updates ->
        assertFalse(updates.isImmediateFlowVisible)
        assertTrue(updates.isConfirmationDialogVisible)

        // The manager is stepped by hand: accept, download start, download end. The finished
        // download is what brings up the "Neu starten" prompt, whose tap starts the install.
        updates.userAcceptsUpdate()
        updates.downloadStarts()
        updates.downloadCompletes()
        composeRule.onNodeWithText("Neu starten").performClick()
        composeRule.waitForIdle()
        assertTrue(updates.isInstallSplashScreenVisible)
    }

    /** Remote Config raises the force version while the app runs: its real-time update reaches the check. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aForcedVersionRaisedWhileTheAppRunsStartsPlaysImmediateUpdate() = launch(forceVersion = 0, softVersion = 0) { updates ->
        assertFalse(updates.isImmediateFlowVisible)

        // No activate and no relaunch follow. The immediate flow can only come from the running
        // app picking up the changed value.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("android_force_update_version" to 58300))
        composeRule.waitForIdle()
        assertTrue(updates.isImmediateFlowVisible)
    }

    /**
     * 58270 lies below the offered 58300, so neither key asks for the update.
     */
    @Test
    fun versionsNotAboveTheInstalledBuildStartNoUpdate() = launch(forceVersion = 58270, softVersion = 58270) { updates ->
        assertFalse(updates.isImmediateFlowVisible)
        assertFalse(updates.isConfirmationDialogVisible)
    }
}
