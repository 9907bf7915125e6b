package app.offers

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import de.tellanex.app.main.view.MainActivity
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 1 from the launcher: the start tab lists the visible week's offers by category from the
 * stand-in data; tapping an offer opens its card.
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

        compose.onNodeWithText("Angebote der Woche").assertExists()
        compose.onNodeWithText("Obst & Gemuese").assertExists()
        compose.onNodeWithText("Bananen").assertExists()
        compose.onNodeWithText("Aepfel").performClick()
        compose.waitForIdle()

        // The offer card replaces the main screen: its close button shows, the tab list is gone.
        compose.onNodeWithText("Schließen").assertExists()
        compose.onNodeWithText("Obst & Gemuese").assertDoesNotExist()
        compose.onAllNodesWithText("Aepfel")[0].assertExists()
    }

    @Test
    fun aCategoryPickedFromTheHeaderIsScrolledTo() {
        scenario = ActivityScenario.launch(MainActivity::class.java)

        compose.onNodeWithText("Obst & Gemuese").performClick()
        compose.onNodeWithText("Kategorien").assertExists()
        compose.onNodeWithText("Milchprodukte").performClick()
        compose.waitForIdle()

        compose.onNodeWithText("Angebote der Woche").assertExists()
        compose.onNodeWithText("Vollmilch").assertIsDisplayed()
    }
}
