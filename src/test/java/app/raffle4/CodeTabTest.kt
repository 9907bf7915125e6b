package app.raffle4

import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import de.tellanex.app.main.view.MainActivity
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

    @Test
    fun theCodeTabShowsTheCustomerCodeAndActivatesAWonPrize() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        scenario = ActivityScenario.launch(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        compose.onNodeWithText("Code").performClick()
        waitForText("LOY-20481137")
        waitForText("Schokolade")
        // The reserved prize is not unlocked yet, so only the unlocked one can be activated.
        compose.onNodeWithText("Aktivieren").performScrollTo().performClick()
        compose.waitUntil(15_000) { prizeState("prize-chocolate") == "activated" }
        waitForText("Aktiviert")
    }
}
