/*
 * Opens the Benefits tab with the loyalty flag on and activates the seeded article mission, either
 * from its card on the tab or from its detail screen; it also checks how a failed activation is
 * shown and retried. Each test first resets the mission document to ASSIGNED, because an earlier
 * test may have left it active. It then follows the statusUpdate field: the app writes
 * ACTIVE_PENDING, and the backend sets the status to ACTIVE and removes statusUpdate. mission and
 * statusUpdate read the document under the signed-in user.
 */
package app.coupon.ui

import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import de.tellanex.app.MainActivityRun
import app.coupon.setLoyaltyFlag
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Mission detail from the Benefits tab of MainActivity: an assigned mission is activated. */
@RunWith(RobolectricTestRunner::class)
class MissionDetailTest : MainActivityRun() {
    /**
     * An exact text match with no looper idling, polled for up to 15 seconds.
     */
    private fun waitForText(text: String) =
        composeRule.waitUntil(15_000) { composeRule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun mission(missionId: String): DocumentReference {
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        return FirebaseFirestore.getInstance().document("users_loyalty/$uid/user-loyalty/PENNY/user-loyalty-penny-missions/$missionId")
    }

    /**
     * Gives null when the field is absent, which is how a cleared or never-set update reads.
     */
    private fun statusUpdate(missionId: String): Any? = mission(missionId).get().result.get("statusUpdate")

    /** The article mission assigned, as in the data file, with [statusUpdate]: a test before may have activated it. */
    private fun assignArticleMission(statusUpdate: Any = FieldValue.delete()) =
        mission("mission-article").update("status", "ASSIGNED", "statusUpdate", statusUpdate)

    private fun waitForSpinner() = composeRule.waitUntil(15_000) {
        // Any indeterminate progress indicator on screen satisfies this wait.
        composeRule.onAllNodes(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).fetchSemanticsNodes().isNotEmpty()
    }

    private fun openArticleMission() {
        // The flag is written before launch so the activity starts in the loyalty variant.
        setLoyaltyFlag(true)
        launch()
        composeRule.onNodeWithText("Vorteile").performClick()
        // The coupons load first; the mission card is searched for only after them.
        waitForText("Müller Milch Protein")
        composeRule.waitUntil(15_000) {
            // performScrollToNode throws while the list does not yet hold the card; runCatching
            // turns each attempt into a poll until the card is scrolled into view.
            runCatching { composeRule.onNode(hasScrollAction()).performScrollToNode(hasText("Kaufe 3 x Joghurt")) }.isSuccess
        }
        // The card holds its own activate button: it is opened through its click action.
        composeRule.onNode(hasText("Kaufe 3 x Joghurt") and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
        // The goals show in the detail only.
        waitForText("3 Stück")
    }

    @Test
    fun aFailedActivationIsShownAndRetryClearsIt() {
        // The failed state is written before the detail opens, so the error shows without an
        // activation attempt.
        assignArticleMission("ACTIVE_FAILED")
        openArticleMission()
        waitForText("Die Mission konnte nicht aktiviert werden.")
        composeRule.onNodeWithText("Erneut versuchen").performClick()
        // Retry clears the stored statusUpdate, which reads back as null.
        composeRule.waitUntil(15_000) { statusUpdate("mission-article") == null }
        // With the failure cleared, the activate button is offered again.
        waitForText("Mission aktivieren")
    }

    @Test
    fun anAssignedMissionIsActivatedFromItsCardOnTheTab() {
        // The default FieldValue.delete removes any statusUpdate left behind.
        assignArticleMission()
        setLoyaltyFlag(true)
        launch()
        composeRule.onNodeWithText("Vorteile").performClick()
        // The revenue mission's card above the coupons; the article mission's card below them.
        waitForText("Sammle Umsatz")
        composeRule.waitUntil(15_000) {
            // The activate button on the article mission's card lies below the coupons and is
            // scrolled to in the same way.
            runCatching { composeRule.onNode(hasScrollAction()).performScrollToNode(hasText("Mission aktivieren")) }.isSuccess
        }
        // The click action triggers the card's button without relying on its position on screen.
        composeRule.onNode(hasText("Mission aktivieren") and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
        composeRule.waitUntil(15_000) { statusUpdate("mission-article") == "ACTIVE_PENDING" }
        waitForSpinner()
        composeRule.onNodeWithText("Mission aktivieren").assertDoesNotExist()
        // The loyalty backend activates it: the card shows its progress (1 of 3) instead of the button.
        waitForText("1 / 3")
        // The stored status confirms what the card's progress showed.
        assertEquals("ACTIVE", mission("mission-article").get().result.get("status"))
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun anAssignedMissionOpensFromTheTabAndIsActivated() {
        assignArticleMission()
        openArticleMission()
        // A real tap works here because the detail shows the button within the phone-sized window.
        composeRule.onNodeWithText("Mission aktivieren").performClick()
        composeRule.waitUntil(15_000) { statusUpdate("mission-article") == "ACTIVE_PENDING" }
        // The pending status reads back: the button gives way to the progress indicator.
        waitForSpinner()
        composeRule.onNodeWithText("Mission aktivieren").assertDoesNotExist()
        // The loyalty backend's answer: the mission is active, its status update gone.
        waitForText("Mission aktiv")
        assertEquals("ACTIVE", mission("mission-article").get().result.get("status"))
        assertNull(statusUpdate("mission-article"))
    }
}
