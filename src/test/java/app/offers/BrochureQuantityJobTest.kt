/*
 * Runs the brochure item sheet from the same deep link as the plain brochure test, writing the
 * quantity feature flag to the flags DataStore before launch. The main test finds the user's
 * shopping list through their Firestore document. It then taps the coupon's stepper and checks the
 * stored quantity after each tap and the item's removal at zero. It also checks that Adobe tracked
 * add, increase, decrease and remove, while Firebase Analytics logged only the add. The second
 * test turns the flag off and checks that the stepper is gone.
 */
package app.offers

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.adobe.marketing.mobile.MobileCore
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import app.features.Feature
import app.preferences.flagsDataStore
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
 * From MainActivity: a brochure page's item sheet opens from its header, showing a new user its coach mark; with the
 * quantity flag on (off, the coupon tile has no stepper), its coupon is put on the active list, counted up and down and, lowered
 * once more, leaves the list, each change tracked; an offer in the sheet opens its card.
 */
@RunWith(RobolectricTestRunner::class)
class BrochureQuantityJobTest {
    @get:Rule val compose = createEmptyComposeRule()

    private var scenario: ActivityScenario<MainActivity>? = null
    /**
     * Lazy, so the application context is fetched only after Robolectric has set it up for the
     * test.
     */
    private val context by lazy { ApplicationProvider.getApplicationContext<Context>() }
    private val link by lazy {
        Intent(Intent.ACTION_VIEW, Uri.parse("storeapp://app.example/brochure/brochure-kw50/east/0"))
            .setClass(context, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    @After
    fun close() {
        scenario?.close()
    }

    @Test
    fun theItemSheetPutsACouponOnTheListCountsItAndOpensAnOffer() {
        val firestore = FirebaseFirestore.getInstance()
        val auth = FirebaseAuth.getInstance()
        // The list is reached through a reference field on the user's document, so a uid must
        // exist before launch; the read blocks the test thread.
        val list = runBlocking { firestore.collection("users").document(auth.uid!!).get().await() }.getDocumentReference("shoppinglist")!!
        // The coupon's entry on the list; its id is also the item id the tracking events must
        // carry.
        val coffee = list.collection("shopping_list_items").document("coupon-coffee")

        // Counting the events first lets the check below consider only the events from this run.
        val adobeEvents = MobileCore.getDispatchedEvents().size
        // Written before launch, so the activity starts with the flag already on.
        quantityButton(true)
        scenario = ActivityScenario.launch(link)
        waitFor("Seite 1")
        compose.onNodeWithText("Seite 1").performClick()
        waitFor("Angebote dieser Seite")
        compose.onNodeWithText("Angebote dieser Seite").performClick()
        waitFor("Angebote ausblenden")
        // A new user first sees the coach mark on the page's items; a tap puts it away.
        waitFor("Tippe auf ein Angebot für mehr Details")
        compose.onNodeWithText("Tippe auf ein Angebot für mehr Details").performClick()
        // Waits until no node with the hint is left, not merely for the tap.
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Tippe auf ein Angebot für mehr Details").fetchSemanticsNodes().isEmpty() }
        // Seen once, it does not come back.
        compose.onNodeWithText("Angebote ausblenden").performClick()
        waitFor("Angebote dieser Seite")
        compose.onNodeWithText("Angebote dieser Seite").performClick()
        waitFor("Angebote ausblenden")
        // Idling first gives the hint time to come back before its absence is asserted.
        compose.waitForIdle()
        compose.onNodeWithText("Tippe auf ein Angebot für mehr Details").assertDoesNotExist()

        // With the coupon not yet on the list only + is shown, so this tap adds it with quantity 1
        // and brings up the −.
        compose.onNodeWithText("+").performClick()
        waitFor("−")
        assertEquals(1, quantity(coffee))
        compose.onNodeWithText("+").performClick()
        // The waits on "2" and "1" match any node with that text, here the stepper's count.
        waitFor("2")
        assertEquals(2, quantity(coffee))
        compose.onNodeWithText("−").performClick()
        waitFor("1")
        // Lowering from 1 removes the item instead of storing 0, so the − disappears and the
        // document no longer exists.
        compose.onNodeWithText("−").performClick()
        compose.waitUntil(15_000) { compose.onAllNodesWithText("−").fetchSemanticsNodes().isEmpty() }
        assertFalse(runBlocking { coffee.get().await() }.exists())

        compose.waitForIdle()
        // Pairs each track event's action with the item id from its context data; a track event
        // without a context data map would make the cast throw.
        val tracked = MobileCore.getDispatchedEvents().drop(adobeEvents).filter { it.name == "Analytics Track" }
            .map { it.eventData["action"] to (it.eventData["contextdata"] as Map<*, *>)["item_id"] }
        // One Adobe action per tap, in this order and all for coupon-coffee: add at the first +,
        // increase at the second, then decrease and remove at the two − taps.
        assertEquals(
            listOf("shoppinglist_add", "shoppinglist_quantity_increase", "shoppinglist_quantity_decrease", "shoppinglist_remove")
                .map { it to "coupon-coffee" },
            tracked.filter { it.first.toString().contains("shopping") },
        )
        // Only the add reaches Firebase Analytics; quantity changes and removal log no shopping
        // event there.
        val events = FirebaseAnalytics.getInstance(context).loggedEvents.map { it.getString("_name") to it.getString("item_id") }
        assertEquals(listOf("add_to_shopping_list" to "coupon-coffee"), events.filter { it.first!!.contains("shopping") })

        // Tapping an offer in the sheet opens its card, recognised by its add-to-list button.
        compose.onNodeWithText("Äpfel Elstar").performClick()
        waitFor("Auf die Einkaufsliste")
    }

    @Test
    fun withTheQuantityFlagOffTheCouponTileHasNoStepper() {
        quantityButton(false)
        scenario = ActivityScenario.launch(link)
        waitFor("Seite 1")
        compose.onNodeWithText("Seite 1").performClick()
        waitFor("Kaffee -20 %")
        // Page 1's coffee coupon is on screen, yet no + node may exist anywhere.
        compose.onNodeWithText("+").assertDoesNotExist()
    }

    private fun quantityButton(on: Boolean) = runBlocking {
        // The DataStore key is the feature's local flag name; a feature without one would make the
        // !! throw here.
        context.flagsDataStore.edit { it[booleanPreferencesKey(Feature.BrochureQuantityButton.localFlag!!)] = on }
    }

    private fun waitFor(text: String) =
        compose.waitUntil(15_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /**
     * The quantity is stored as a map with a numeric value field; going through Number accepts
     * whichever numeric type Firestore hands back.
     */
    private fun quantity(item: DocumentReference): Int =
        ((runBlocking { item.get().await() }.get("quantity") as Map<*, *>)["value"] as Number).toInt()
}
