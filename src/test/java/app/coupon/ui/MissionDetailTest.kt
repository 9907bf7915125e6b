package app.coupon.ui

import android.content.Context
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import de.tellanex.app.main.view.MainActivity
import org.junit.After
import app.coupon.setLoyaltyFlag
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Mission detail from the Benefits tab of MainActivity: an assigned mission is activated. */
@RunWith(RobolectricTestRunner::class)
class MissionDetailTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private var scenario: ActivityScenario<MainActivity>? = null

    @After
    fun close() {
        scenario?.close()
    }

    private fun waitForText(text: String) =
        compose.waitUntil(15_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun statusUpdate(missionId: String): Any? {
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        return FirebaseFirestore.getInstance()
            .document("users_loyalty/$uid/user-loyalty/PENNY/user-loyalty-penny-missions/$missionId").get().result.get("statusUpdate")
    }

    private fun openArticleMission() {
        setLoyaltyFlag(true)
        val context = ApplicationProvider.getApplicationContext<Context>()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        scenario = ActivityScenario.launch(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        compose.onNodeWithText("Vorteile").performClick()
        waitForText("Müller Milch Protein")
        compose.waitUntil(15_000) {
            runCatching { compose.onNode(hasScrollAction()).performScrollToNode(hasText("Kaufe 3 x Joghurt")) }.isSuccess
        }
        // The card holds its own activate button: it is opened through its click action.
        compose.onNode(hasText("Kaufe 3 x Joghurt") and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
        // The goals show in the detail only.
        waitForText("3 Stück")
    }

    @Test
    fun aFailedActivationIsShownAndRetryClearsIt() {
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        FirebaseFirestore.getInstance().document("users_loyalty/$uid/user-loyalty/PENNY/user-loyalty-penny-missions/mission-article")
            .update("statusUpdate", "ACTIVE_FAILED")
        openArticleMission()
        waitForText("Die Mission konnte nicht aktiviert werden.")
        compose.onNodeWithText("Erneut versuchen").performClick()
        compose.waitUntil(15_000) { statusUpdate("mission-article") == null }
        waitForText("Mission aktivieren")
    }

    @Test
    fun anAssignedMissionIsActivatedFromItsCardOnTheTab() {
        setLoyaltyFlag(true)
        val context = ApplicationProvider.getApplicationContext<Context>()
        scenario = ActivityScenario.launch(context.packageManager.getLaunchIntentForPackage(context.packageName)!!.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        compose.onNodeWithText("Vorteile").performClick()
        // The revenue mission's card above the coupons; the article mission's card below them.
        waitForText("Sammle Umsatz")
        compose.waitUntil(15_000) {
            runCatching { compose.onNode(hasScrollAction()).performScrollToNode(hasText("Mission aktivieren")) }.isSuccess
        }
        compose.onNode(hasText("Mission aktivieren") and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntil(15_000) { statusUpdate("mission-article") == "ACTIVE_PENDING" }
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Mission aktivieren").fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun anAssignedMissionOpensFromTheTabAndIsActivated() {
        openArticleMission()
        compose.onNodeWithText("Mission aktivieren").performClick()
        compose.waitUntil(15_000) { statusUpdate("mission-article") == "ACTIVE_PENDING" }
        // The pending status reads back: the button gives way to the progress indicator.
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Mission aktivieren").fetchSemanticsNodes().isEmpty() }
    }
}
