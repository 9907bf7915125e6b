/*
 * Launches MainActivity with no deep link and drives the start tab. The tests cover the offer grid
 * by category, the category picker in the header, adding an offer with its confirmation snackbar
 * and list chooser, and the scroll reset when the tab is tapped again. They also cover a product
 * recall opening its link, the brochure row's load error and retry, and the brochure countdown for
 * a chosen market. The grid is the first node with a scroll-to-index action; scrolling it to index
 * 3 brings the first category's offers clear of the bottom bar before they are tapped. Tests that
 * write to Firestore undo those writes, so the shared data stays as the other tests expect.
 */
package app.offers

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.performScrollToIndex
import androidx.test.core.app.ActivityScenario
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import de.tellanex.app.main.view.MainActivity
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.content.Intent

/**
 * From the launcher: the start tab lists the visible week's offers by category from the
 * stand-in data; tapping an offer opens its card; a brochure row that failed to load reads again from its link.
 */
@RunWith(RobolectricTestRunner::class)
class OffersTabJobTest {
    @get:Rule val compose = createEmptyComposeRule()

    private var scenario: ActivityScenario<MainActivity>? = null

    @After
    fun close() {
        scenario?.close()
    }

    @Test
    fun offersTabShowsTheWeeksOffersAndOpensOneOnTap() {
        scenario = ActivityScenario.launch(MainActivity::class.java)

        // Obst & Gemuese is the first category's header and Bananen one of its offers, both from
        // the visible week's data.
        compose.onNodeWithText("Obst & Gemuese").assertExists()
        compose.onNodeWithText("Bananen").assertExists()
        // The grid scrolls the first category's offers up, out from under the bottom bar.
        compose.onAllNodes(hasScrollToIndexAction())[0].performScrollToIndex(3)
        // Scrolling to index 3 must come first, or the tap could land on the bottom bar instead of
        // the offer.
        compose.onNodeWithText("Aepfel").performClick()
        compose.waitForIdle()

        // The offer card replaces the main screen: its close button shows, the tab list is gone.
        compose.onNodeWithText("Schließen").assertExists()
        // The category header being gone shows the card replaced the grid instead of lying over
        // it.
        compose.onNodeWithText("Obst & Gemuese").assertDoesNotExist()
        // The card may carry the title on more than one node, and onNodeWithText would fail on two
        // matches, so only the first is checked.
        compose.onAllNodesWithText("Aepfel")[0].assertExists()
    }

    @Test
    fun aCategoryPickedFromTheHeaderIsScrolledTo() {
        scenario = ActivityScenario.launch(MainActivity::class.java)

        // Tapping the current category header opens the picker titled Kategorien.
        compose.onNodeWithText("Obst & Gemuese").performClick()
        compose.onNodeWithText("Kategorien").assertExists()
        compose.onNodeWithText("Milchprodukte").performClick()
        compose.waitForIdle()

        // assertIsDisplayed rather than assertExists: the grid must have scrolled Milchprodukte's
        // offer into view, not just composed it.
        compose.onNodeWithText("Vollmilch").assertIsDisplayed()
    }

    @Test
    fun addingAnOfferFromTheTabPutsItOnTheActiveList() {
        // Item ids equal offer ids, and list-weekly is the active list the snackbar names as
        // Wocheneinkauf.
        val added = FirebaseFirestore.getInstance().collection("shoppinglists").document("list-weekly")
            .collection("shopping_list_items").document("offer-apples")
        scenario = ActivityScenario.launch(MainActivity::class.java)

        // The grid scrolls the first category's offers up, out from under the bottom bar.
        compose.onAllNodes(hasScrollToIndexAction())[0].performScrollToIndex(3)
        compose.onAllNodesWithText("Auf die Einkaufsliste")[0].performClick()
        // The snackbar names the list only after the write, so waiting for it avoids reading the
        // document too early.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Auf „Wocheneinkauf“ gespeichert").fetchSemanticsNodes().isNotEmpty() }
        // The first Auf die Einkaufsliste button after the scroll belongs to Aepfel, which is why
        // its title is expected.
        assertEquals("Aepfel", runBlocking { added.get().await() }.getString("title"))
        runBlocking { added.delete().await() }
    }

    @Test
    fun tappingTheOffersTabAgainScrollsTheGridBackToTheTop() {
        scenario = ActivityScenario.launch(MainActivity::class.java)
        // The grid is looked up once; the node is fetched afresh on every call to scrolled.
        val grid = compose.onAllNodes(hasScrollToIndexAction())[0]
        // VerticalScrollAxisRange.value gives the current scroll offset, so 0 means the grid is at
        // its top.
        fun scrolled() = grid.fetchSemanticsNode().config[SemanticsProperties.VerticalScrollAxisRange].value()

        grid.performScrollToIndex(3)
        // A positive offset confirms the scroll happened, so the later reset is really checked.
        assertTrue(scrolled() > 0f)
        // Angebote is the tab already selected; tapping it again is what resets the scroll.
        compose.onNodeWithText("Angebote").performClick()
        compose.waitForIdle()

        assertEquals(0f, scrolled())
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun listChosenFromTheSnackbarGetsTheOffer() {
        // Both possible targets are kept so the test can show that the offer landed only on the
        // chosen list.
        val lists = FirebaseFirestore.getInstance().collection("shoppinglists")
        val weekly = lists.document("list-weekly").collection("shopping_list_items").document("offer-apples")
        val party = lists.document("list-party").collection("shopping_list_items").document("offer-apples")
        scenario = ActivityScenario.launch(MainActivity::class.java)

        compose.onAllNodes(hasScrollToIndexAction())[0].performScrollToIndex(3)
        compose.onAllNodesWithText("Auf die Einkaufsliste")[0].performClick()
        // Liste wählen is the snackbar's action; the wait covers the write that precedes the
        // snackbar.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Liste wählen").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Liste wählen").performClick()
        compose.onNodeWithText("Grillparty").performClick()
        // The choice writes asynchronously, so the party document is polled until it exists.
        compose.waitUntil(5_000) { runBlocking { party.get().await() }.exists() }

        assertEquals("Aepfel", runBlocking { party.get().await() }.getString("title"))
        // The weekly list got no item, so the chosen list received the offer instead of the active
        // one.
        assertTrue(!runBlocking { weekly.get().await() }.exists())
        // A second choice leaves the snackbar to show on the next add.
        compose.onNodeWithText("OK").performClick()
        // From here on, the test checks that the chooser is still offered after the user has
        // picked a list twice.
        compose.onAllNodesWithText("Auf die Einkaufsliste")[0].performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Liste wählen").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Liste wählen").performClick()
        compose.onNodeWithText("Grillparty").performClick()
        compose.onNodeWithText("OK").performClick()
        compose.onAllNodesWithText("Auf die Einkaufsliste")[0].performClick()
        // The third add still shows Liste wählen, which is all this part asserts.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Liste wählen").fetchSemanticsNodes().isNotEmpty() }
        // In Firestore, deleting a missing document succeeds, so both are removed whichever holds
        // an item.
        runBlocking { party.delete().await(); weekly.delete().await() }
    }

    @Test
    fun aProductRecallOpensItsLink() {
        scenario = ActivityScenario.launch(MainActivity::class.java)

        // The header reads the recall count; tapping it lists the recalls.
        compose.onNodeWithText("Produktrückrufe: 1").performClick()
        compose.onNodeWithText("Rückruf: Haselnüsse 200 g").performClick()
        compose.waitForIdle()

        var opened: Intent? = null
        // Robolectric records the started intent instead of opening a browser, so the test reads
        // it back.
        scenario!!.onActivity { opened = shadowOf(it).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW, opened?.action)
        // The recall's link from the data goes unchanged into the VIEW intent's data.
        assertEquals("https://www.shop.example/rueckrufe/haselnuesse", opened?.dataString)
    }

    @Test
    fun theErrorRowsLinkReadsTheBrochuresAgain() {
        val broken = FirebaseFirestore.getInstance().collection("brochures").document("brochure-broken")
        // A brochure visible from now whose order field is a string; its presence makes the
        // brochure load end in the error row.
        runBlocking { broken.set(mapOf("visibleFrom" to Timestamp.now(), "order" to "x")).await() }
        scenario = ActivityScenario.launch(MainActivity::class.java)
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Laden fehlgeschlagen").fetchSemanticsNodes().isNotEmpty() }
        // Deleted before the retry, so the second read can succeed and the error row can go away.
        runBlocking { broken.delete().await() }

        // Alle Prospekte is the error row's link; tapping it reads the brochures again.
        compose.onNodeWithText("Alle Prospekte").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Laden fehlgeschlagen").fetchSemanticsNodes().isEmpty() }
        // After the retry the row and the offer grid are both still there.
        compose.onNodeWithText("Alle Prospekte").assertExists()
        compose.onNodeWithText("Obst & Gemuese").assertExists()
    }

    @Test
    fun theBrochureRowCountsDownAndShowsAllOfTheMarketsRegion() {
        val firestore = FirebaseFirestore.getInstance()
        val user = firestore.collection("users").document("user-anna")
        // Gives user-anna a market as a document reference; the finally block removes the field
        // even if a wait times out.
        runBlocking { user.update("market", firestore.document("markets/market-koeln-ring")).await() }
        try {
            scenario = ActivityScenario.launch(MainActivity::class.java)

            // For this market the data puts the next brochure two days ahead, which the row counts
            // down.
            compose.waitUntil(5_000) { compose.onAllNodesWithText("Nächster Prospekt in 2 Tagen").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Alle Prospekte").performClick()
            // The longer wait covers loading the region's brochure until its first page shows.
            compose.waitUntil(15_000) { compose.onAllNodesWithText("Seite 1").fetchSemanticsNodes().isNotEmpty() }
        } finally {
            runBlocking { user.update("market", FieldValue.delete()).await() }
        }
    }
}
