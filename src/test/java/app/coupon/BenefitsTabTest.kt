package app.coupon

import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import de.tellanex.app.main.view.MainActivity
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Benefits tab from MainActivity: the loyalty coupons of the Firestore stand-in, a tap opens the detail. */
@RunWith(RobolectricTestRunner::class)
class BenefitsTabTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private var scenario: ActivityScenario<MainActivity>? = null

    @After
    fun close() {
        scenario?.close()
    }

    private fun waitForText(text: String) =
        compose.waitUntil(15_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theTabListsTheCouponsAndATapOpensTheDetail() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        scenario = ActivityScenario.launch(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        compose.onNodeWithText("Vorteile").performClick()
        compose.waitUntil(1_000) { compose.onAllNodesWithText("Max. 10 Stück", substring = true).fetchSemanticsNodes().isEmpty() }
        waitForText("Bio Bananen")
        compose.onNodeWithText("Müller Milch Protein").performClick()
        // The condition shows in the detail only, not in the list.
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Max. 10 Stück", substring = true).fetchSemanticsNodes().isNotEmpty() }
    }
}
