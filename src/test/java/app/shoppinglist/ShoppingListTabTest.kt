/*
 * Drives the shopping-list tab of MainActivity against the Firestore data for user-anna, whose
 * active list is list-weekly. The tests cover checking items, adding and deleting, switching,
 * creating, renaming, leaving and deleting lists, sharing and joining by code or by link, and the
 * participant list, plus layout checks at phone size. openTab clears the tutorial step before
 * launch and opens the tab. Helpers read Firestore synchronously through Task.result. Each test
 * that changes the active list or a membership switches back to Wocheneinkauf or restores the
 * membership at its end, because all tests share one data set.
 */
package app.shoppinglist

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import app.di.SingletonComponentImpl
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import de.tellanex.app.MainActivityRun
import de.tellanex.app.main.view.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.performSemanticsAction
import app.coupon.setLoyaltyFlag

/** The shopping-list tab from MainActivity over the Firestore stand-in's data (user Anna, active list "Wocheneinkauf"). */
@RunWith(RobolectricTestRunner::class)
class ShoppingListTabTest : MainActivityRun() {
    private fun openTab() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // A user past the tutorial: no coach mark over the tab.
        SingletonComponentImpl.of(context).userSessionProvider.get().saveTutorialStep(null)
        launch()
        composeRule.onNodeWithText("Einkaufsliste").performClick()
        composeRule.waitForIdle()
    }

    private fun store() = FirebaseFirestore.getInstance()

    /** My lists → [title]; the switch writes on the IO dispatcher, so this waits for [item]'s tile to show. */
    private fun switchTo(title: String, item: String) {
        composeRule.onNodeWithText("Meine Listen").performClick()
        composeRule.onNodeWithText(title).performClick()
        // The match is by substring because tiles put the quantity before the title, as in 500 g
        // Bratwurst.
        composeRule.waitUntil(5000) { composeRule.onAllNodesWithText(item, substring = true).fetchSemanticsNodes().isNotEmpty() }
    }

    /**
     * All item documents of list-weekly, fetched afresh on each call so asserts see the latest
     * writes.
     */
    private fun weeklyItems() =
        store().collection("shoppinglists/list-weekly/shopping_list_items").get().result.documents

    /**
     * firstOrNull gives null when no item has the title, which the delete test relies on.
     */
    private fun item(title: String) = weeklyItems().firstOrNull { it.getString("title") == title }

    @Test
    fun theTabShowsTheActiveListAndCheckingAnItemWritesThrough() {
        openTab()
        composeRule.onNodeWithText("Wocheneinkauf").assertExists()
        // The item tiles: an open one with its quantity, a custom one with its initials for an image, a checked one.
        composeRule.onNodeWithText("2 x Milch").assertExists()
        composeRule.onNodeWithText("Äp").assertExists()
        // The list is lazy: scrolling to Brot, the checked item, composes the Erledigt section so
        // it can be found.
        composeRule.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("Brot"))
        composeRule.onNodeWithText("Erledigt").assertExists()
        // Back to the top so the open tiles are composed again for the next steps.
        composeRule.onNode(hasScrollToIndexAction()).performScrollToIndex(0)
        // The tab badge counts the open items (Milch, Äpfel).
        composeRule.onNodeWithText("2", useUnmergedTree = true).assertExists()

        composeRule.onNodeWithText("2 x Milch").performClick()
        composeRule.waitForIdle()
        // Tapping an open tile sets done in its Firestore document.
        assertEquals(true, item("Milch")!!.getBoolean("done"))
        // After checking, no tile reads 2 x Milch; the checked tile is found below by its plain
        // title.
        composeRule.onNodeWithText("2 x Milch").assertDoesNotExist()
        // The badge drops to 1, leaving Äpfel as the only open item.
        composeRule.onNodeWithText("1", useUnmergedTree = true).assertExists()
        // The checked tile moved down to the checked ones.
        composeRule.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("Milch"))
        composeRule.onNodeWithText("Milch").performClick()
        composeRule.waitForIdle()
        // Tapping the checked tile opens the item again.
        assertEquals(false, item("Milch")!!.getBoolean("done"))
    }

    @Test
    fun aTypedItemIsAddedAndMultiSelectDeletesIt() {
        openTab()
        composeRule.onNodeWithText("Artikel hinzufügen").performTextInput("Butter")
        composeRule.onNodeWithText("Hinzufügen").performClick()
        composeRule.waitForIdle()
        // A typed item starts with quantity 1 and open.
        composeRule.onNodeWithText("1 x Butter").assertExists()
        assertEquals(false, item("Butter")!!.getBoolean("done"))

        // A long press starts multi-select with this tile selected; Löschen then deletes the
        // selection.
        composeRule.onNodeWithText("1 x Butter").performTouchInput { longClick() }
        composeRule.onNodeWithText("Löschen").performClick()
        composeRule.waitForIdle()
        composeRule.onNodeWithText("1 x Butter").assertDoesNotExist()
        assertEquals(null, item("Butter"))
        // Only the selected item is deleted; the rest of the list stays.
        assertTrue(item("Milch") != null)
    }

    @Test
    fun myListsSwitchesTheActiveListAndBack() {
        openTab()
        switchTo("Grillparty", "Bratwurst")
        // Switching stores the chosen list as a reference in the user's shoppinglist field.
        assertEquals("shoppinglists/list-party", store().document("users/user-anna").get().result.getDocumentReference("shoppinglist")!!.path)

        switchTo("Wocheneinkauf", "Milch")
        // Back on Wocheneinkauf, no tile from the party list remains.
        composeRule.onNodeWithText("Bratwurst", substring = true).assertDoesNotExist()
    }

    /**
     * Lists with the given title across the whole collection; the create and delete tests find
     * their list by name this way.
     */
    private fun listsTitled(title: String) = store().collection("shoppinglists").whereEqualTo("title", title).get().result.documents

    /**
     * Path of the user's active list reference, for example shoppinglists/list-weekly.
     */
    private fun activeList() = store().document("users/user-anna").get().result.getDocumentReference("shoppinglist")!!.path

    private fun waitForText(text: String) = composeRule.waitUntil(5000) { composeRule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun myListsCreatesAndRenamesAListAndOffersNoCopy() {
        openTab()
        composeRule.onNodeWithText("Meine Listen").performClick()
        composeRule.onNodeWithText("Listenname").performTextInput("Vorrat")
        // Anlegen creates the list from the name typed into Listenname.
        composeRule.onNodeWithText("Anlegen").performClick()
        // The new, empty list is Anna's alone and the active one.
        waitForText("Vorrat")
        // Creating closes the My lists sheet, so its Anlegen button is gone.
        composeRule.onNodeWithText("Anlegen").assertDoesNotExist()
        composeRule.onNodeWithText("Vorrat").assertExists()
        composeRule.onNodeWithText("Milch", substring = true).assertDoesNotExist()
        val created = listsTitled("Vorrat").single()
        // adminIds holds only the creator.
        assertEquals(listOf("user-anna"), created.get("adminIds"))
        assertEquals(created.reference.path, activeList())
        // Created through ShoppingListCopier: the document's uuid is its id, Anna its admin entry.
        assertEquals(created.id, created.getString("uuid"))
        // The creator's entry in shopping_list_users is marked as admin.
        assertEquals(true, created.reference.collection("shopping_list_users").document("user-anna").get().result.getBoolean("isAdmin"))

        composeRule.onNodeWithText("Meine Listen").performClick()
        // Nothing in the app copies a list.
        composeRule.onNodeWithText("Kopieren").assertDoesNotExist()
        // Umbenennen opens a field prefilled with the current name; it is found by that text
        // together with its set-text action.
        composeRule.onNodeWithText("Umbenennen").performClick()
        composeRule.onNode(hasSetTextAction() and hasText("Vorrat")).performTextReplacement("Vorräte")
        composeRule.onNodeWithText("Speichern").performClick()
        waitForText("Vorräte")
        composeRule.onNodeWithText("Speichern").assertDoesNotExist()
        composeRule.onNodeWithText("Vorräte").assertExists()
        // Renaming keeps the document: the same id now carries the new title.
        assertEquals(created.id, listsTitled("Vorräte").single().id)

        composeRule.onNodeWithText("Meine Listen").performClick()
        // Leaves Wocheneinkauf active for the tests that follow.
        switchTo("Wocheneinkauf", "Milch")
    }

    @Test
    fun sharingMakesAnInvitationAndAnUnknownCodeIsRefused() {
        openTab()
        composeRule.onNodeWithText("Teilen").performClick()
        // A lambda, so each call queries the invitations afresh.
        val invitations = { store().collection("shoppinglists_invitations").whereEqualTo("shoppingListId", "list-weekly").get().result.documents }
        composeRule.waitUntil(5000) { invitations().isNotEmpty() }
        // Opening Teilen created exactly one invitation for list-weekly.
        assertEquals(1, invitations().size)
        // The share sheet gets the dynamic link whose deep link carries the invitation.
        composeRule.onNodeWithText("Link teilen").performClick()
        val chooser = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        // The chooser wraps the share intent in EXTRA_INTENT, and the message is that intent's
        // EXTRA_TEXT.
        val text = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.startsWith("Komm auf meine Einkaufsliste „Wocheneinkauf“: https://link.app.example"))
        // The text after the colon is the dynamic link; its link parameter is the deep link, whose
        // inviteId must equal the invitation's document id.
        assertEquals(invitations()[0].id, Uri.parse(Uri.parse(text.substringAfter(": ")).getQueryParameter("link")).getQueryParameter("inviteId"))
        composeRule.onNodeWithText("Teilen").performClick()

        composeRule.onNodeWithText("Liste beitreten").performClick()
        composeRule.onNodeWithText("Einladungscode").performTextInput("falsch")
        composeRule.onNodeWithText("Beitreten").performClick()
        composeRule.waitForIdle()
        composeRule.onNodeWithText("Zu diesem Code gibt es keine Liste.").assertExists()
        // An unknown code adds nothing to the list's userIds.
        assertFalse(store().document("shoppinglists/list-weekly").get().result.get("userIds").toString().contains("falsch"))

        // A known code makes its list the active one; Anna stays a plain member of it.
        composeRule.onNodeWithText("falsch").performTextReplacement("invite-party")
        composeRule.onNodeWithText("Beitreten").performClick()
        composeRule.waitForIdle()
        composeRule.onNodeWithText("500 g Bratwurst").assertExists()
        // Joining stores Anna in the party list's users with isAdmin false.
        assertEquals(false, store().document("shoppinglists/list-party/shopping_list_users/user-anna").get().result.getBoolean("isAdmin"))
        switchTo("Wocheneinkauf", "Milch")
    }

    @Test
    fun aJoinerIsStoredUnderTheNameTheyEnter() {
        openTab()
        composeRule.onNodeWithText("Liste beitreten").performClick()
        composeRule.onNodeWithText("Einladungscode").performTextInput("invite-office")
        // The name typed here goes to both her member entry and the invitation's acceptedUserName.
        composeRule.onNodeWithText("Dein Name").performTextInput("Anni")
        composeRule.onNodeWithText("Beitreten").performClick()
        // Büro is the joined list's title, shown once it has become the active list.
        waitForText("Büro")
        val office = store().document("shoppinglists/list-office/shopping_list_users/user-anna").get().result
        assertEquals("Anni", office.getString("name"))
        assertEquals(false, office.getBoolean("isAdmin"))
        assertEquals("Anni", store().document("shoppinglists_invitations/invite-office").get().result.getString("acceptedUserName"))
        // The participants list names her.
        composeRule.onNodeWithText("Teilnehmer").performClick()
        waitForText("Anni")
        switchTo("Wocheneinkauf", "Milch")
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured with real fonts
    fun onAPhoneTheTitleTakesOneLineAndTheTilesShow() {
        openTab()
        val title = composeRule.onNodeWithText("Wocheneinkauf").fetchSemanticsNode()
        val layouts = mutableListOf<TextLayoutResult>()
        // GetTextLayoutResult fills the list with the title's layout; a lineCount of 1 means the
        // title did not wrap at 411 dp.
        title.config[SemanticsActions.GetTextLayoutResult].action!!(layouts)
        assertEquals(1, layouts.single().lineCount)
        // The same check and uncheck as in the first test, now on the phone-sized screen.
        composeRule.onNodeWithText("2 x Milch").performClick()
        composeRule.waitForIdle()
        assertEquals(true, item("Milch")!!.getBoolean("done"))
        composeRule.onNodeWithText("Milch").performClick()
        composeRule.waitForIdle()
        assertEquals(false, item("Milch")!!.getBoolean("done"))
    }

    /** A coupon switched on in Vorteile shows on the list with its name under the theme's label (at 320 dp a 28 sp label took two lines over it). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured with real fonts
    fun aCouponTileShowsItsNameUnderItsLabel() {
        // Set before openTab, so the app starts with this flag.
        setLoyaltyFlag(false)
        openTab()
        composeRule.onNodeWithText("Vorteile").performClick()
        waitForText("Kaffee")
        // The switch is the toggleable sibling of the Kaffee text in the unmerged tree; it is
        // clicked through its semantics action, not by touch.
        composeRule.onNode(isToggleable() and hasAnySibling(hasText("Kaffee")), useUnmergedTree = true).performSemanticsAction(SemanticsActions.OnClick)
        // Switching the coupon on adds a Kaffee item to the active list.
        composeRule.waitUntil(5000) { item("Kaffee") != null }
        composeRule.onNodeWithText("Einkaufsliste").performClick()
        waitForText("1 Kaffee")
        // The label and the name are texts of one tile: their own bounds are in the unmerged tree.
        val label = composeRule.onNodeWithText("Coupon", useUnmergedTree = true).fetchSemanticsNode().boundsInRoot
        // The label's bottom at or above the name's top puts it wholly above the name: a label
        // from 40 to 72 and a name from 72 to 90 pass.
        assertTrue(label.bottom <= composeRule.onNodeWithText("1 Kaffee", useUnmergedTree = true).fetchSemanticsNode().boundsInRoot.top)
    }

    @Test
    fun detailsOfAnOpenItemOpenTheItemDetailRoute() {
        openTab()
        // Details of the first open tile.
        composeRule.onAllNodesWithText("Details").onFirst().performClick()
        composeRule.waitForIdle()
        // The item detail route shows its + control and replaces the tab bar, whose Einkaufsliste
        // label is gone.
        composeRule.onNodeWithText("+").assertExists()
        composeRule.onNodeWithText("Einkaufsliste").assertDoesNotExist()
    }

    @Test
    fun anInviteLinkOpensTheJoinDialogWithItsCode() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Cleared by hand, because this test launches its own intent instead of calling openTab.
        SingletonComponentImpl.of(context).userSessionProvider.get().saveTutorialStep(null)
        val deepLink = "https://www.shop.example/app/shoppinglist/share?inviteId=invite-party"
        // The invite deep link is wrapped as the link query parameter of the dynamic link, the
        // same form the share test reads back.
        val link = Uri.parse("https://link.app.example/").buildUpon().appendQueryParameter("link", deepLink).build()
        scenario = ActivityScenario.launch(Intent(Intent.ACTION_VIEW, link, context, MainActivity::class.java))
        // The join dialog opens prefilled with the link's inviteId.
        composeRule.onNodeWithText("invite-party").assertExists()
        composeRule.onNodeWithText("Dein Name").performTextInput("Anna")
        composeRule.onNodeWithText("Beitreten").performClick()
        composeRule.waitForIdle()
        composeRule.onNodeWithText("500 g Bratwurst").assertExists()
        // Joining through the link also makes list-party the active list.
        assertEquals("shoppinglists/list-party", store().document("users/user-anna").get().result.getDocumentReference("shoppinglist")!!.path)
        // The link is handed on once: back on the tab no dialog opens, and joining by hand starts with an empty code.
        val revisitShowsNoDialog = {
            composeRule.onNodeWithText("Code").performClick()
            composeRule.onNodeWithText("Einkaufsliste").performClick()
            composeRule.waitForIdle()
            composeRule.onNodeWithText("Einladungscode").assertDoesNotExist()
        }
        revisitShowsNoDialog()
        composeRule.onNodeWithText("Liste beitreten").performClick()
        composeRule.onNodeWithText("Einladungscode").assertExists()
        // The hand-opened dialog starts with an empty code; the link's code is not reused.
        composeRule.onNodeWithText("invite-party").assertDoesNotExist()
        composeRule.onNodeWithText("Abbrechen").performClick()
        // The same link again opens the dialog with its code; cancelled, it stays closed on the next visit.
        scenario!!.onActivity { InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(it, Intent(Intent.ACTION_VIEW, link, context, MainActivity::class.java)) }
        composeRule.onNodeWithText("invite-party").assertExists()
        composeRule.onNodeWithText("Abbrechen").performClick()
        // Cancelled, the link is not handed on again on the next visit.
        revisitShowsNoDialog()
        switchTo("Wocheneinkauf", "Milch")
    }

    @Test
    fun theAdminSeesTheParticipantsAndRemovesOne() {
        openTab()
        composeRule.onNodeWithText("Teilnehmer").performClick()
        // The participants load on the IO dispatcher.
        composeRule.waitUntil(5000) { composeRule.onAllNodesWithText("Carla").fetchSemanticsNodes().isNotEmpty() }
        // Anna is admin of list-weekly and marked as such; Carla is a plain member.
        composeRule.onNodeWithText("Anna (Admin)").assertExists()
        composeRule.onNodeWithText("Carla").assertExists()
        // onNodeWithText needs a single match, so only one row, Carla's, offers Entfernen.
        composeRule.onNodeWithText("Entfernen").performClick()
        composeRule.waitUntil(5000) { composeRule.onAllNodesWithText("Carla").fetchSemanticsNodes().isEmpty() }
        // Removing Carla takes her id out of the list's userIds.
        assertFalse(store().document("shoppinglists/list-weekly").get().result.get("userIds").toString().contains("user-carla"))
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun myListsLeavesASharedListAndDeletesAnOwnOneAndTheOldestBecomesActive() {
        openTab()
        // In Ben's list Anna is a member: she leaves it, it stays Ben's.
        switchTo("Grillparty", "Bratwurst")
        composeRule.onNodeWithText("Meine Listen").performClick()
        composeRule.onNodeWithText("Liste verlassen").performClick()
        // Verlassen confirms leaving.
        composeRule.onNodeWithText("Verlassen").performClick()
        waitForText("2 x Milch")
        // After leaving, list-weekly is the list that becomes active.
        assertEquals("shoppinglists/list-weekly", activeList())
        // Only Ben stays in the party list's userIds.
        assertEquals(listOf("user-ben"), store().document("shoppinglists/list-party").get().result.get("userIds"))
        composeRule.onNodeWithText("Meine Listen").performClick()
        composeRule.onNodeWithText("Grillparty").assertDoesNotExist()
        // Her own list she deletes.
        composeRule.onNodeWithText("Listenname").performTextInput("Vorrat")
        composeRule.onNodeWithText("Anlegen").performClick()
        waitForText("Vorrat")
        composeRule.onNodeWithText("Meine Listen").performClick()
        composeRule.onNodeWithText("Liste löschen").performClick()
        // Löschen confirms deleting the list.
        composeRule.onNodeWithText("Löschen").performClick()
        waitForText("2 x Milch")
        assertEquals("shoppinglists/list-weekly", activeList())
        // The list document itself is gone, not just hidden.
        assertTrue(listsTitled("Vorrat").isEmpty())
        // Anna back in Ben's list for the other cases.
        val party = store().document("shoppinglists/list-party")
        // Membership is kept in two places, userIds and the shopping_list_users entry, so both are
        // restored.
        party.update("userIds", FieldValue.arrayUnion("user-anna"))
        party.collection("shopping_list_users").document("user-anna").set(mapOf("uuid" to "user-anna", "name" to "Anna", "isAdmin" to false))
    }
}
