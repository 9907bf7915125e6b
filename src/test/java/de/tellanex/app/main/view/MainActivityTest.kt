/*
 * Checks MainActivity's bottom tab bar: the launcher intent opens it with five labelled tabs and
 * Angebote selected, and taps move the selection. A second tap on the shown Einkaufsliste or Mehr
 * tab scrolls its content back to the top. launch resolves the manifest's launcher intent, asserts
 * that it targets MainActivity, and stores the scenario, which close shuts after each test.
 */
package de.tellanex.app.main.view

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import android.content.Context
import app.di.SingletonComponentImpl
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @get:Rule
    val composeRule = createEmptyComposeRule()

    /**
     * Kept in a field so that After can close it even when a test fails partway; it stays null if
     * a test never launched.
     */
    private var scenario: ActivityScenario<MainActivity>? = null

    @After
    fun close() {
        scenario?.close()
    }

    /**
     * Labels in bar order; the selection test drops the first, Angebote, because it is already
     * selected at start.
     */
    private val tabs = listOf("Angebote", "Vorteile", "Einkaufsliste", "Code", "Mehr")

    private fun launch() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        // The manifest's launcher entry must name MainActivity, or the tests below would exercise
        // another screen.
        assertEquals(MainActivity::class.java.name, launch.component?.className)
        scenario = ActivityScenario.launch(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    @Test
    fun launcherIntentShowsTheMainScreenWithItsFiveTabs() {
        launch()

        tabs.forEach { composeRule.onNodeWithText(it).assertIsDisplayed() }
        composeRule.onNodeWithText("Angebote").assertIsSelected()
    }

    @Test
    fun tappingATabSelectsItAndTheOffersTabLeadsBack() {
        launch()

        // Each tab in turn must take the selection while Angebote loses it.
        tabs.drop(1).forEach { tab ->
            composeRule.onNodeWithText(tab).performClick()
            composeRule.onNodeWithText(tab).assertIsSelected()
            composeRule.onNodeWithText("Angebote").assertIsNotSelected()
        }
        // Tapping the selected tab again only reselects it.
        composeRule.onNodeWithText("Mehr").performClick()
        composeRule.onNodeWithText("Mehr").assertIsSelected()

        // Tapped last, coming from Mehr, so the selection returns to the offers tab and Mehr gives
        // it up.
        composeRule.onNodeWithText("Angebote").performClick()
        composeRule.onNodeWithText("Angebote").assertIsSelected()
        composeRule.onNodeWithText("Mehr").assertIsNotSelected()
    }

    @Test
    fun tappingTheShownShoppingListOrMoreTabScrollsItBackToTheTop() {
        // A list longer than the screen, and a user past the shopping list's tutorial.
        val items = FirebaseFirestore.getInstance().collection("shoppinglists/list-weekly/shopping_list_items")
        // Fifteen documents with ids reselect-1 to reselect-15 are written under list-weekly, each
        // with its own id as uuid. The references are kept so the items can be deleted at the end.
        val added = (1..15).map { n -> items.document("reselect-$n").apply { set(mapOf("uuid" to id, "title" to "Artikel $n", "done" to false)) } }
        // Done before launch, so the screen reads the cleared tutorial step when it is built.
        SingletonComponentImpl.of(ApplicationProvider.getApplicationContext()).userSessionProvider.get().saveTutorialStep(null)
        launch()
        // The node is matched by having a vertical scroll range, so it finds whichever tab's list
        // is on screen. onNode fails if more than one node matches at once.
        val scrollable = composeRule.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))
        // value() is the current vertical scroll offset; 0 means the top.
        fun scrolled() = scrollable.fetchSemanticsNode().config[SemanticsProperties.VerticalScrollAxisRange].value()

        listOf("Einkaufsliste", "Mehr").forEach { tab ->
            composeRule.onNodeWithText(tab).performClick()
            scrollable.performTouchInput { swipeUp() }
            // The tab label is the assertion message, so a failure names the tab that did not
            // scroll or did not return.
            assertTrue(tab, scrolled() > 0f)
            composeRule.onNodeWithText(tab).performClick()
            composeRule.waitForIdle()
            assertEquals(tab, 0f, scrolled())
        }
        added.forEach { it.delete() }
    }
}
