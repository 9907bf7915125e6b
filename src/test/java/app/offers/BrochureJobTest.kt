/*
 * Opens MainActivity from a brochure deep link and checks the page overview, one page's items and
 * the step back. The VIEW intent is addressed to MainActivity directly, so no intent filter is
 * involved. Each wait allows fifteen seconds for the data to load.
 */
package app.offers

import android.content.Context
import android.content.Intent
import android.net.Uri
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

/**
 * From MainActivity: the brochure deep link opens the overview of the region's pages from
 * the stand-in data; a page opens the page viewer with that page's offers and coupons.
 */
@RunWith(RobolectricTestRunner::class)
class BrochureJobTest {
    @get:Rule val compose = createEmptyComposeRule()

    private var scenario: ActivityScenario<MainActivity>? = null

    @After
    fun close() {
        scenario?.close()
    }

    @Test
    fun deepLinkShowsTheRegionsPagesAndAPageWithItsItems() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // setClass targets MainActivity, so only the activity's own handling of the data URI is
        // tested.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("storeapp://app.example/brochure/brochure-kw50/east/0"))
            .setClass(context, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        scenario = ActivityScenario.launch(link)

        // Waiting for the second page rather than the first makes sure the list holds at least two
        // pages before the click.
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Seite 2").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Seite 1").assertExists()
        compose.onNodeWithText("Seite 2").performClick()

        compose.waitUntil(15_000) { compose.onAllNodesWithText("Frische Vollmilch").fetchSemanticsNodes().isNotEmpty() }
        // Äpfel Elstar, which the quantity test finds in page 1's sheet, must be absent from page
        // 2's viewer.
        compose.onNodeWithText("Äpfel Elstar").assertDoesNotExist()
        // Back goes through the activity's dispatcher, as a system back would, and must return to
        // the overview.
        scenario!!.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        compose.onNodeWithText("Seite 1").assertExists()
    }
}
