/*
 * Shows ItemDetailsContent with a real ItemDetailsViewModel inside the app's launch activity, and
 * checks each change both on screen and in the Firestore item documents under
 * shoppinglists/list-weekly. show builds the view model from a SavedStateHandle that holds the
 * item id and replaces the activity's content; storedItem reads a document back. Counting up moves
 * the apples from 1,5 kg to 2,5 kg, and a rename is stored on the keyboard action. Counting down
 * stops at 1, and an id that is not in that list gives an error text.
 */
package itemdetails

import android.content.Context
import android.content.Intent
import androidx.activity.compose.setContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.raffle2.ItemDetailsContent
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import de.tellanex.app.main.view.MainActivity
import loading.ContentLoadingScope
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job: item detail (route ShoppingListDetail). The root graph does not register that route yet, so
 * this drives the first commit's ItemDetailsContent with its view model over the Firestore
 * stand-in's data, inside MainActivity.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@RunWith(RobolectricTestRunner::class)
class ItemDetailsTest {
    @get:Rule
    val composeRule = createEmptyComposeRule()

    private var scenario: ActivityScenario<MainActivity>? = null

    @After
    fun close() {
        scenario?.close()
    }

    private fun show(itemId: String) {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        scenario = ActivityScenario.launch<MainActivity>(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).onActivity {
            val viewModel = ItemDetailsViewModel(
                FirebaseFirestore.getInstance(), FirebaseAuth.getInstance(), SavedStateHandle(mapOf("itemId" to itemId)),
            )
            it.setContent {
                SharedTransitionLayout {
                    AnimatedVisibility(visible = true) {
                        // SharedTransitionLayout and an always visible AnimatedVisibility only
                        // supply the two scopes the content takes. The anonymous
                        // ContentLoadingScope is the receiver, the callbacks do nothing, and the
                        // launcher's result is dropped.
                        object : ContentLoadingScope {}.ItemDetailsContent(
                            onBack = {}, header = {}, viewModel = viewModel, onItemMoved = { _, _ -> },
                            launcher = it.activityResultRegistry.register("pick", androidx.activity.result.contract.ActivityResultContracts.GetContent()) {},
                            footer = {}, sharedTransitionScope = this@SharedTransitionLayout,
                            animatedVisibilityScope = this, uiState = viewModel.uiState.collectAsState(),
                        )
                    }
                }
            }
        }
    }

    private fun storedItem(id: String) =
        FirebaseFirestore.getInstance().document("shoppinglists/list-weekly/shopping_list_items/$id").get().result

    @Test
    fun renameAndCountUpAnItemOfTheActiveListWriteThroughAndShow() {
        show("item-apples")
        composeRule.onNodeWithText("1,5 kg").assertExists()

        composeRule.onNodeWithText("+").performClick()
        composeRule.onNodeWithText("2,5 kg").assertExists()
        // The stored quantity is a map whose value field is read as any Number: 1.5 plus one step
        // of 1 gives 2.5.
        assertEquals(2.5, (storedItem("item-apples").get("quantity") as Map<*, *>)["value"].let { (it as Number).toDouble() }, 0.001)

        composeRule.onNodeWithText("Äpfel").performTextReplacement("Grüne Äpfel")
        composeRule.onNodeWithText("Grüne Äpfel").performImeAction()
        // Lets the write started by the keyboard action run before the document is read.
        composeRule.waitForIdle()
        assertEquals("Grüne Äpfel", storedItem("item-apples").getString("title"))
    }

    @Test
    fun countingDownStopsAtOneAndAnItemOutsideTheActiveListIsAnError() {
        show("item-bread")
        composeRule.onNodeWithText("1 x").assertExists()
        composeRule.onNodeWithText("−").performClick()
        composeRule.onNodeWithText("1 x").assertExists()
        // From 1, the decrease leaves both the label and the stored value at 1.
        assertEquals(1.0, (storedItem("item-bread").get("quantity") as Map<*, *>)["value"].let { (it as Number).toDouble() }, 0.001)
        scenario?.close()

        show("item-sausages")
        composeRule.onNodeWithText("Dieser Eintrag ist nicht mehr auf der Liste.").assertExists()
    }
}
