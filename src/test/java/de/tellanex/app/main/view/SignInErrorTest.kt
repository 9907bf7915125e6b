/*
 * Checks that a failed anonymous sign-in at start shows the "Anmeldung fehlgeschlagen" dialog and
 * that its OK button tries again. Setting FirebaseAuth.signInFailure before the launch makes the
 * start's sign-in fail with that exception. Clearing it before the OK tap lets the retry succeed,
 * which the vanished dialog and a non-null uid confirm.
 */
package de.tellanex.app.main.view

import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignInErrorTest {

    @get:Rule
    val composeRule = createEmptyComposeRule()

    @Test
    fun aFailedAnonymousSignInShowsTheErrorDialogAndItsOkTriesAgain() {
        // No stored user, and no network for the sign-in at start.
        FirebaseAuth.getInstance().signOut()
        FirebaseAuth.signInFailure = IllegalStateException("no network")
        val context = ApplicationProvider.getApplicationContext<Context>()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        ActivityScenario.launch<MainActivity>(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).use {
            composeRule.onNodeWithText("Anmeldung fehlgeschlagen").assertIsDisplayed()

            // Cleared before the tap, so the retry that OK starts meets no failure.
            FirebaseAuth.signInFailure = null
            composeRule.onNodeWithText("OK").performClick()

            composeRule.onNodeWithText("Anmeldung fehlgeschlagen").assertDoesNotExist()
            assertNotNull(FirebaseAuth.getInstance().uid)
        }
    }
}
