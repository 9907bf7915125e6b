/*
 * Robolectric tests launch MainActivity with a brochure deep link intent and drive the Compose UI
 * that it opens. One test opens the east region's page overview, opens page 2 and returns with the
 * back dispatcher. The other reads a page document of the west region from Firestore, deletes it
 * while the overview is shown, expects the overview to drop that page, and always writes the
 * document back. Both tests share the scenario field, which is closed after each test.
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
import com.google.firebase.firestore.FirebaseFirestore
import de.tellanex.app.main.view.MainActivity
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * From MainActivity: the brochure deep link opens the overview of the region's pages from
 * the stand-in data; a page opens the page viewer with that page's offers and coupons.
 */
@RunWith(RobolectricTestRunner::class)
class BrochureJobTest {
    /**
     * An empty compose rule is used because ActivityScenario starts the activity, not the rule.
     */
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * The scenario stays null until a test launches one, so close only acts on a launched
     * activity.
     */
    private var scenario: ActivityScenario<MainActivity>? = null

    @After
    fun close() {
        scenario?.close()
    }

    @Test
    fun deepLinkShowsTheRegionsPagesAndAPageWithItsItems() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("storeapp://app.example/brochure/brochure-kw50/east/0"))
            .setClass(context, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        scenario = ActivityScenario.launch(link)

        // Page 2 is awaited for up to 15 seconds before the overview's other assertions run.
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Seite 2").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Seite 1").assertExists()
        compose.onNodeWithText("Seite 2").performClick()

        compose.waitUntil(15_000) { compose.onAllNodesWithText("Frische Vollmilch").fetchSemanticsNodes().isNotEmpty() }
        // The opened page must not show "Äpfel Elstar".
        compose.onNodeWithText("Äpfel Elstar").assertDoesNotExist()
        // Back from the page viewer returns to the overview, where "Seite 1" shows again.
        scenario!!.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        compose.onNodeWithText("Seite 1").assertExists()
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theOverviewDropsTheRegionsLastPageWhenItIsWithdrawn() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val page = FirebaseFirestore.getInstance()
            .document("brochures/brochure-kw50/brochures-regions/west/brochures-regions-pages/page-1")
        // The document's data is read before launching so that the finally block can restore it.
        // The !! fails the test if the document has no data.
        val data = runBlocking { page.get().await().data!! }
        scenario = ActivityScenario.launch(
            Intent(Intent.ACTION_VIEW, Uri.parse("storeapp://app.example/brochure/brochure-kw50/west/0"))
                .setClass(context, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
        )
        try {
            compose.waitUntil(15_000) { compose.onAllNodesWithText("Seite 1").fetchSemanticsNodes().isNotEmpty() }
            runBlocking { page.delete().await() }
            // The overview must react to the deletion on its own within 5 seconds, without any
            // further input.
            compose.waitUntil(5_000) { compose.onAllNodesWithText("Seite 1").fetchSemanticsNodes().isEmpty() }
        } finally {
            // The page is written back even if a wait times out, so other tests see the region's
            // pages unchanged.
            runBlocking { page.set(data).await() }
        }
    }
}
