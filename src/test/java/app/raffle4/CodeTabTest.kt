/*
 * Runs MainActivity through the MainActivityRun base and checks the Code tab: the customer code,
 * the payback switch, the validity text on prize rows, and activating a won prize. openCodeTab
 * launches the app, taps the Code tab and waits for the customer code before any test step.
 * Helpers read Firestore through Task.result and the app's DataStore for the stored switch state.
 * The switch test deletes the user's PAYBACK auth document and later restores it with the same
 * data.
 */
package app.raffle4

import android.content.Context
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.filterToOne
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import benefit.store.dataStore
import benefit.store.paybackToggledKey
import de.tellanex.app.MainActivityRun
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Code tab from MainActivity: the customer code, and activating a prize won in the raffle. */
@RunWith(RobolectricTestRunner::class)
class CodeTabTest : MainActivityRun() {
    /**
     * Polls for up to 15 seconds until at least one node carries the exact text.
     */
    private fun waitForText(text: String) =
        composeRule.waitUntil(15_000) { composeRule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /**
     * The state field of one of the signed-in user's won prizes, read from user-raffles-prizes by
     * prize id.
     */
    private fun prizeState(prizeId: String): Any? {
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        return FirebaseFirestore.getInstance().document("users/$uid/user-raffles-prizes/$prizeId").get().result.get("state")
    }

    private fun openCodeTab() {
        launch()
        composeRule.onNodeWithText("Code").performClick()
        waitForText("LOY-20481137")
    }

    /**
     * null means the key was never written; true or false is what the switch last stored.
     */
    private fun paybackToggled(): Boolean? = runBlocking {
        ApplicationProvider.getApplicationContext<Context>().dataStore.data.first()[paybackToggledKey]
    }

    @Test
    fun thePaybackToggleIsKeptOnlyWithAPaybackLogin() {
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        val paybackLogin = FirebaseFirestore.getInstance().document("users/$uid/user-auths/PAYBACK")
        // The login's data is kept so the same document can be written back later in the test.
        val session = paybackLogin.get().result.data!!
        paybackLogin.delete()
        openCodeTab()
        // Without a PAYBACK login the switch leads to the login and stores nothing.
        composeRule.onNodeWithTag("toggle_payback").performScrollTo().performClick()
        waitForText("PAYBACK Login")
        // Back leaves the login screen without logging in, returning to the Code tab.
        scenario!!.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        composeRule.onNodeWithTag("toggle_payback").assertIsOff()
        // check throws IllegalStateException and fails the test if the switch stored anything
        // without a login.
        check(paybackToggled() == null)
        paybackLogin.set(session)
        // This text shows once the restored login is seen, so the switch is now backed by a login.
        composeRule.waitUntil(15_000) { composeRule.onAllNodesWithText("PAYBACK Karte mit dem Code vorzeigen").fetchSemanticsNodes().isNotEmpty() }
        composeRule.onNodeWithTag("toggle_payback").performScrollTo().performClick()
        // assertIsOn throws until the switch flips, so runCatching turns it into a poll.
        composeRule.waitUntil(15_000) { runCatching { composeRule.onNodeWithTag("toggle_payback").assertIsOn() }.isSuccess }
        check(paybackToggled() == true)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun thePrizeRowsCountTheDaysLeftAndReadExpiredOncePast() {
        openCodeTab()
        // The chocolate is valid for ten more days; the bag ended yesterday, the flowers three days ago.
        waitForText("Noch 10 Tage gültig")
        // The bag and the flowers both lie in the past, so exactly two rows read Abgelaufen.
        composeRule.onAllNodesWithText("Abgelaufen").assertCountEquals(2)
        // No row shows a negative count such as Noch -1: past dates read Abgelaufen instead.
        composeRule.onAllNodesWithText("Noch -", substring = true).assertCountEquals(0)
    }

    @Test
    fun theCodeTabShowsTheCustomerCodeAndActivatesAWonPrize() {
        openCodeTab()
        waitForText("Schokolade")
        // The reserved prize is not unlocked yet, so only the unlocked ones can be activated: the chocolate's button is the one in its row.
        val row = composeRule.onNodeWithText("Schokolade").performScrollTo().fetchSemanticsNode().boundsInRoot
        // A button belongs to the row when their vertical spans overlap; for a row from 100 to 180
        // a button from 120 to 160 matches, one from 190 to 230 does not.
        composeRule.onAllNodesWithText("Aktivieren").filterToOne(SemanticsMatcher("in the chocolate's row") { it.boundsInRoot.top < row.bottom && it.boundsInRoot.bottom > row.top })
            .performScrollTo().performClick()
        // Activation is done once Firestore holds activated for the prize; the Aktiviert label
        // follows from that state.
        composeRule.waitUntil(15_000) { prizeState("prize-chocolate") == "activated" }
        waitForText("Aktiviert")
    }
}
