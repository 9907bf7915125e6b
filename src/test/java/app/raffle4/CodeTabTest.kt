package app.raffle4

import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import benefit.store.dataStore
import benefit.store.paybackToggledKey
import de.tellanex.app.main.view.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Code tab from MainActivity: the customer code, and activating a prize won in the raffle. */
@RunWith(RobolectricTestRunner::class)
class CodeTabTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private var scenario: ActivityScenario<MainActivity>? = null

    @After
    fun close() {
        scenario?.close()
    }

    private fun waitForText(text: String) =
        compose.waitUntil(15_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun prizeState(prizeId: String): Any? {
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        return FirebaseFirestore.getInstance().document("users/$uid/user-raffles-prizes/$prizeId").get().result.get("state")
    }

    private fun openCodeTab() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        scenario = ActivityScenario.launch(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        compose.onNodeWithText("Code").performClick()
        waitForText("LOY-20481137")
    }

    private fun paybackToggled(): Boolean? = runBlocking {
        ApplicationProvider.getApplicationContext<Context>().dataStore.data.first()[paybackToggledKey]
    }

    @Test
    fun thePaybackToggleIsKeptOnlyWithAPaybackLogin() {
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        val paybackLogin = FirebaseFirestore.getInstance().document("users/$uid/user-auths/PAYBACK")
        val session = paybackLogin.get().result.data!!
        paybackLogin.delete()
        openCodeTab()
        // Without a PAYBACK login the switch leads to the login and stores nothing.
        compose.onNodeWithTag("toggle_payback").performScrollTo().performClick()
        waitForText("PAYBACK Login")
        scenario!!.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        compose.onNodeWithTag("toggle_payback").assertIsOff()
        check(paybackToggled() == null)
        paybackLogin.set(session)
        compose.waitUntil(15_000) { compose.onAllNodesWithText("PAYBACK Karte mit dem Code vorzeigen").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("toggle_payback").performScrollTo().performClick()
        compose.waitUntil(15_000) { runCatching { compose.onNodeWithTag("toggle_payback").assertIsOn() }.isSuccess }
        check(paybackToggled() == true)
    }

    @Test
    fun theCodeTabShowsTheCustomerCodeAndActivatesAWonPrize() {
        openCodeTab()
        waitForText("Schokolade")
        // The reserved prize is not unlocked yet, so only the unlocked one can be activated.
        compose.onNodeWithText("Aktivieren").performScrollTo().performClick()
        compose.waitUntil(15_000) { prizeState("prize-chocolate") == "activated" }
        waitForText("Aktiviert")
    }
}
