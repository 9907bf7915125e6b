/*
 * Drives the shopping-list tab's coach-mark tutorial through the running app and checks both what
 * is shown and the step stored in the "user_session" preferences. The first test walks the marks
 * in order: tapping the adding mark stores Checking, and tapping the checking mark stores
 * MenuOpening. The menu's mark then appears only after the tab has been opened twice more. The
 * second test seeds the step and resets the tab's visit count, then shows that checking an item
 * leaves the step alone while opening the list menu ends it.
 */
package app.shoppinglist

import android.content.Context
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.coach.Step
import app.di.SingletonComponentImpl
import app.settings.AppPreferences
import androidx.datastore.preferences.core.edit
import de.tellanex.app.MainActivityRun
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The coach-mark tutorial on the shopping-list tab for a new user (Anna's list has items). */
@RunWith(RobolectricTestRunner::class)
class ShoppingListTutorialTest : MainActivityRun() {
    /**
     * The exact mark texts, matched as whole node texts, so any change to the strings the app
     * shows must be made here too.
     */
    private val add = "Hier trägst du ein, was du einkaufen willst."
    private val check = "Tippe einen Artikel an, wenn er im Korb ist."
    private val menu = "Unter „Meine Listen“ wechselst du die Liste oder legst eine neue an."

    /**
     * Polls for up to five seconds until some node shows the text, and fails the test otherwise.
     */
    private fun waitFor(text: String) =
        composeRule.waitUntil(5000) { composeRule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Reads the step straight from the preferences file; null means no step has been written at
     * all.
     */
    private fun storedStep() = ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences("user_session", Context.MODE_PRIVATE).getString("tutorial_step", null)

    @Test
    fun theCoachMarksLeadFromAddingToCheckingAndTheMenuAfterTheThirdVisit() {
        launch()
        composeRule.onNodeWithText("Einkaufsliste").performClick()
        waitFor(add)

        composeRule.onNodeWithText(add).performClick()
        waitFor(check)
        assertEquals("Checking", storedStep())
        composeRule.onNodeWithText(add).assertDoesNotExist()

        // The menu's mark waits for the third opening of the tab.
        composeRule.onNodeWithText(check).performClick()
        composeRule.waitForIdle()
        assertEquals("MenuOpening", storedStep())
        composeRule.onNodeWithText(menu).assertDoesNotExist()
        // Leaving for the Code tab and coming back twice makes the next wait fall on the third
        // opening of the tab.
        repeat(2) {
            composeRule.onNodeWithText("Code").performClick()
            composeRule.onNodeWithText("Einkaufsliste").performClick()
            composeRule.waitForIdle()
        }
        waitFor(menu)

        composeRule.onNodeWithText(menu).performClick()
        composeRule.waitForIdle()
        // An empty string, not null: the key is still present when the tutorial ends, just with no
        // step left in it.
        assertEquals("", storedStep())
        composeRule.onNodeWithText(menu).assertDoesNotExist()
        // The tab works as before once the tutorial has ended.
        composeRule.onNodeWithText("Meine Listen").performClick()
        composeRule.onNodeWithText("Grillparty").assertExists()
    }

    @Test
    fun onlyTheActionTheStepWaitsForMovesTheTutorialOn() {
        // At the menu step before the third visit no mark covers the tab: the user acts on it directly.
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Seeded through the app's own session provider before launch, so the app starts at the
        // menu step.
        SingletonComponentImpl.of(context).userSessionProvider.get().saveTutorialStep(Step.MenuOpening)
        // The settings file outlives a test in this process: this visit is the first.
        runBlocking { AppPreferences.getDataStore3(context).edit { it.remove(AppPreferences.shoppingListViewCountKey) } }
        launch()
        composeRule.onNodeWithText("Einkaufsliste").performClick()
        composeRule.waitForIdle()
        composeRule.onNodeWithText(menu).assertDoesNotExist()

        // Checking an item is not the action the menu step waits for, so the stored step must stay
        // unchanged.
        composeRule.onNodeWithText("2 x Milch").performClick()
        composeRule.waitForIdle()
        assertEquals("MenuOpening", storedStep())
        // Unchecked again: its tile is down among the checked ones.
        composeRule.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("Milch"))
        composeRule.onNodeWithText("Milch").performClick()

        // Opening the list menu is the awaited action and ends the tutorial at once, even though
        // the third-visit mark was never shown.
        composeRule.onNodeWithText("Meine Listen").performClick()
        composeRule.waitForIdle()
        assertEquals("", storedStep())
    }
}
