/*
 * Opens a won prize through its storeapp deep link into MainActivity and checks the prize page:
 * its code, its title and the trademark notice. The empty compose rule reads the nodes of the
 * activity the scenario launches, and close ends that activity after the test.
 */
package app.prize3

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.assertIsDisplayed
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import de.tellanex.app.main.view.MainActivity
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Prize detail (PrizeDetail deep link) from MainActivity, on the Firestore stand-in's won prizes. */
@RunWith(RobolectricTestRunner::class)
class PrizeDetailTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private var scenario: ActivityScenario<MainActivity>? = null

    @After
    fun close() {
        scenario?.close()
    }

    @Test
    fun aWonPrizeOpensByItsLinkWithCodeAndItsRafflesTrademark() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The id at the end of the path, prize-chocolate, names the prize document among the
        // user's won prizes.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("storeapp://app.example/raffles/prize/id/prize-chocolate"), context, MainActivity::class.java)
        scenario = ActivityScenario.launch(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        // The prize loads from Firestore after launch, so the test waits on its code line and then
        // checks the rest at once.
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Code: RW-11209").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Schokolade").assertIsDisplayed()
        // The trademark line belongs to the prize's raffle and must be shown on the same page.
        compose.onNodeWithText("Alle Marken gehören ihren Inhabern.").assertIsDisplayed()
    }
}
