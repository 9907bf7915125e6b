/*
 * Builds the category picker's view model by hand on the Firestore offer repository and a fresh
 * CategorySelection, then hosts CategoriesScreen in a bare ComponentActivity with a
 * two-destination NavHost. The offers destination is only a button that navigates to the typed
 * Categories route with a focus uuid. Picking a category must pop back to that button and write
 * the uuid into the shared focus state. Once composition is idle, the uuid must also reach the
 * selection.
 */
package app.offers

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.navigation.routes2.Categories
import app.offers.data.OfferRepository
import app.screens.CategoriesScreen
import app.ui6.CategoryRepo
import app.ui6.CategorySelection
import app.ui6.CategoryViewModel
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import analytics.AnalyticsTracker
import analytics.ContextProvider
import config.AnalyticsConfig
import kotlinx.coroutines.MainScope
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Through the Categories destination (the shell does not reach the offers tab yet): the picker
 * lists the categories of the visible offer week from the stand-in data; picking one hands its uuid
 * to the offers tab and goes back.
 */
@RunWith(RobolectricTestRunner::class)
class CategoriesJobTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun pickingACategoryFocusesItOnTheOffersTab() {
        val focus = mutableStateOf<String?>(null)
        val selection = CategorySelection()
        // Everything the view model needs is built directly here rather than taken from the app's
        // dependency graph.
        val viewModel = CategoryViewModel(CategoryRepo(OfferRepository(FirebaseFirestore.getInstance())), selection, AnalyticsTracker(MainScope(), ContextProvider(), AnalyticsConfig()))
        // setup() takes the activity through create, start and resume before its content is set.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            val nav = rememberNavController()
            NavHost(nav, startDestination = "offers") {
                composable("offers") {
                    // cat-fruit is passed as the focus on entry while the test picks a different
                    // category, so the result must come from the pick, not from the argument.
                    TextButton(onClick = { nav.navigate(Categories(focusCategoryUuid = "cat-fruit")) }) { Text("all categories") }
                }
                composable<Categories> { CategoriesScreen(nav, focus, viewModel) }
            }
        }
        compose.onNodeWithText("all categories").performClick()
        compose.onNodeWithText("Kategorien").assertExists()
        compose.onNodeWithText("Obst & Gemuese").assertExists()
        compose.onNodeWithText("Milchprodukte").performClick()
        compose.onNodeWithText("all categories").assertExists()
        // The focus state already holds the picked uuid right after the pick.
        assertEquals("cat-dairy", focus.value)
        // The selection is read only after the compose rule is idle.
        compose.waitForIdle()
        assertEquals("cat-dairy", selection.selected.value?.uuid)
    }
}
