/*
 * Adds items on the shopping-list tab through a search suggestion, a quantity template and a
 * favourite, and checks each write among list-weekly's items. openTab clears the tutorial step
 * before launch, so no coach mark covers the tab, and then opens the tab. item finds an item
 * document by title, and quantity reads one key of its quantity map.
 */
package app.shoppinglist

import android.content.Context
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.di.SingletonComponentImpl
import com.google.firebase.firestore.FirebaseFirestore
import de.tellanex.app.MainActivityRun
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Adding items on the shopping-list tab: search suggestions, quantity templates and favourites from the Firestore stand-in. */
@RunWith(RobolectricTestRunner::class)
class AddItemsTest : MainActivityRun() {
    private fun openTab() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // A user past the tutorial: no coach mark over the tab.
        SingletonComponentImpl.of(context).userSessionProvider.get().saveTutorialStep(null)
        launch()
        composeRule.onNodeWithText("Einkaufsliste").performClick()
        composeRule.waitForIdle()
    }

    private fun store() = FirebaseFirestore.getInstance()

    /**
     * Fetched afresh on each call, so asserts see the latest writes; null when no item has the
     * title.
     */
    private fun item(title: String) = store().collection("shoppinglists/list-weekly/shopping_list_items").get().result.documents
        .firstOrNull { it.getString("title") == title }

    /**
     * quantity is a map such as value 0.5 and suffix kg; a missing item makes the non-null
     * assertion throw.
     */
    private fun quantity(title: String, key: String) = (item(title)!!.get("quantity") as Map<*, *>)[key]

    private fun waitFor(text: String) =
        composeRule.waitUntil(5000) { composeRule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun aSearchSuggestionIsAddedWithAQuantityTemplateAndAFavouriteCountsItsClick() {
        openTab()
        // Typing a fragment such as banan brings up the matching suggestion Bananen.
        composeRule.onNodeWithText("Artikel hinzufügen").performTextInput("banan")
        waitFor("Bananen")
        composeRule.onNodeWithText("Bananen").performClick()
        composeRule.waitForIdle()
        // A suggestion is added with quantity 1; the number goes through Number because Firestore
        // returns whole numbers as Long and fractions as Double.
        assertEquals(1.0, (quantity("Bananen", "value") as Number).toDouble(), 0.0)

        // Kilogramm lists the kg templates, among them 0,5 kg.
        composeRule.onNodeWithText("Kilogramm").performClick()
        waitFor("0,5 kg")
        composeRule.onNodeWithText("0,5 kg").performClick()
        composeRule.waitForIdle()
        // Picking the template replaces the quantity on the same item: value 0.5 and suffix kg.
        assertEquals(0.5, (quantity("Bananen", "value") as Number).toDouble(), 0.0)
        assertEquals("kg", quantity("Bananen", "suffix"))
        // The tile puts the template's text in front of the title.
        waitFor("0,5 kg Bananen")

        // The favourite shows while nothing is typed; adding it counts one more click.
        composeRule.onNodeWithText("Kaffee").performClick()
        composeRule.waitForIdle()
        assertEquals(true, item("Kaffee") != null)
        // The expected 8 is the favourite's stored click count plus the one from this add.
        assertEquals(8L, store().document("users/user-anna/user-suggestion-favorites/fav-coffee").get().result.getLong("clicks"))
    }
}
