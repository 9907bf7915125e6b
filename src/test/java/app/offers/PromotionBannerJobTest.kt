/*
 * Launches MainActivity and watches the promotion banner follow the market field of the signed-in
 * user's document. With no market set, it waits for the banner asking for a market and checks that
 * the Winter-Gewinnspiel banner is absent. It then writes a market reference into the user
 * document while the activity runs and waits for the region's banner to replace the prompt.
 * Tapping that banner must lead to the brochure's first page. The market field is deleted at the
 * end, so the user document goes back to having no market.
 */
package app.offers

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import de.tellanex.app.main.view.MainActivity
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * From the launcher: the Offers tab shows the banner the promotion filter picks from the
 * stand-in data: without a market the one asking for a market; once a market in region "west" is
 * chosen, that region's banner, whose link opens the region's brochure. The banner for an audience
 * the filter does not know never shows.
 */
@RunWith(RobolectricTestRunner::class)
class PromotionBannerJobTest {
    @get:Rule val compose = createEmptyComposeRule()

    private var scenario: ActivityScenario<MainActivity>? = null

    @After
    fun close() {
        scenario?.close()
    }

    @Test
    fun theBannerFollowsTheSelectedMarket() {
        val firestore = FirebaseFirestore.getInstance()
        // The document of whichever user is signed in, found by FirebaseAuth's uid.
        val user = firestore.collection("users").document(FirebaseAuth.getInstance().uid!!)
        scenario = ActivityScenario.launch(MainActivity::class.java)

        // Fifteen seconds cover the first load of user, market and promotions before the prompt
        // shows.
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Wähle deinen Markt").fetchSemanticsNodes().isNotEmpty() }
        // Checked only after the prompt has shown, so the banners have loaded and the absence
        // means something.
        compose.onNodeWithText("Winter-Gewinnspiel").assertDoesNotExist()

        // Written while the activity is running, so the banner must follow the change live,
        // without a relaunch.
        runBlocking { user.update("market", firestore.document("markets/market-koeln-ring")).await() }
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Neu in Köln").fetchSemanticsNodes().isNotEmpty() }
        // Once the market is set, the prompt banner makes way for the region's banner.
        compose.onNodeWithText("Wähle deinen Markt").assertDoesNotExist()

        // Its link opens the region's brochure.
        compose.onNodeWithText("Neu in Köln").performClick()
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Seite 1").fetchSemanticsNodes().isNotEmpty() }
        // Prospekt is the brochure screen's title, shown alongside its first page.
        compose.onNodeWithText("Prospekt").assertExists()
        runBlocking { user.update("market", FieldValue.delete()).await() }
    }
}
