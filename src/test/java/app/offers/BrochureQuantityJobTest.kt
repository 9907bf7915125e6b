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
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import de.tellanex.app.main.view.MainActivity
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 2 from MainActivity: on a brochure page an offer is put on the active list, its quantity
 * raised and lowered, and lowered once more it leaves the list; each change is tracked.
 */
@RunWith(RobolectricTestRunner::class)
class BrochureQuantityJobTest {
    @get:Rule val compose = createEmptyComposeRule()

    private var scenario: ActivityScenario<MainActivity>? = null

    @After
    fun close() {
        scenario?.close()
    }

    @Test
    fun anOfferIsAddedCountedUpAndDownAndRemoved() {
        val firestore = FirebaseFirestore.getInstance()
        val auth = FirebaseAuth.getInstance()
        val list = runBlocking { firestore.collection("users").document(auth.uid!!).get().await() }.getDocumentReference("shoppinglist")!!
        val milk = list.collection("shopping_list_items").document("offer-milk")

        val context = ApplicationProvider.getApplicationContext<Context>()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("storeapp://app.example/brochure/brochure-kw50/east/0"))
            .setClass(context, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        scenario = ActivityScenario.launch(link)
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Seite 2").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Seite 2").performClick()
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Frische Vollmilch").fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithText("Auf die Einkaufsliste").performClick()
        compose.waitUntil(15_000) { compose.onAllNodesWithText("+").fetchSemanticsNodes().isNotEmpty() }
        assertEquals(1, quantity(milk))
        compose.onNodeWithText("+").performClick()
        compose.waitUntil(15_000) { compose.onAllNodesWithText("2").fetchSemanticsNodes().isNotEmpty() }
        assertEquals(2, quantity(milk))
        compose.onNodeWithText("−").performClick()
        compose.waitUntil(15_000) { compose.onAllNodesWithText("1").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("−").performClick()
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Auf die Einkaufsliste").fetchSemanticsNodes().isNotEmpty() }
        assertFalse(runBlocking { milk.get().await() }.exists())

        compose.waitForIdle()
        val tracked = FirebaseAnalytics.getInstance(context).loggedEvents.map { it.getString("_name") to it.getString("item_id") }
        assertEquals(
            listOf("shoppinglist_add", "add_to_shopping_list", "shoppinglist_quantity_increase", "shoppinglist_quantity_decrease", "shoppinglist_remove")
                .map { it to "offer-milk" },
            tracked.filter { it.first!!.contains("shopping") },
        )
    }

    private fun quantity(item: DocumentReference): Int =
        ((runBlocking { item.get().await() }.get("quantity") as Map<*, *>)["value"] as Number).toInt()
}
