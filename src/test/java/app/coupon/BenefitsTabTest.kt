/*
 * Launches MainActivity with the loyalty flag written first, opens the Benefits tab and checks
 * each variant against the seeded Firestore data. The loyalty tests move coupons between the
 * Available and Activated tabs and read the stored status at each step. The classic tests cover
 * coupons, the points card, the raffle row, consents, the coach mark and the voucher login
 * WebView. Tests that write shared data (coupon status, shopping list entries, raffle plays) leave
 * it as they found it. Waits poll the semantics tree with 15-second limits, because the UI follows
 * data that arrives asynchronously.
 */
package app.coupon

import android.content.Context
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import app.preferences.flagsDataStore
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import de.tellanex.app.MainActivityRun
import kotlinx.coroutines.runBlocking
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import app.findWebView
import org.robolectric.annotation.Config
import com.google.firebase.functions.FirebaseFunctions
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.annotation.GraphicsMode

/** Sets the Loyalty flag (the flags store's FLAG_LOYALTY), which chooses the Benefits tab's variant. */
internal fun setLoyaltyFlag(on: Boolean) = runBlocking {
    // runBlocking waits for the edit to be written, so a launch that follows reads the new value;
    // the function is internal so that MissionDetailTest in the same module can use it.
    ApplicationProvider.getApplicationContext<Context>().flagsDataStore.edit { it[booleanPreferencesKey("FLAG_LOYALTY")] = on }
}

/**
 * The Benefits tab from MainActivity in both variants of the Loyalty flag: with it, the loyalty
 * coupons of the Firestore stand-in; without it, the classic tab with the coupons and PAYBACK.
 */
@RunWith(RobolectricTestRunner::class)
class BenefitsTabTest : MainActivityRun() {
    /**
     * Unlike app.waitForText, this does not idle the main looper between polls.
     */
    private fun waitForText(text: String) =
        composeRule.waitUntil(15_000) { composeRule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /**
     * The flag must be stored before launch so the activity starts with the chosen variant.
     */
    private fun openTheTab(loyalty: Boolean) {
        setLoyaltyFlag(loyalty)
        launch()
        // Tapping the bottom bar entry labelled with the tab's name switches to the tab.
        composeRule.onNodeWithText("Vorteile").performClick()
    }

    @Test
    fun theTabListsTheCouponsAndATapOpensTheDetail() {
        openTheTab(loyalty = true)
        // The condition text must be missing from the list; if it stays visible, the one-second
        // wait runs out and fails the test.
        composeRule.waitUntil(1_000) { composeRule.onAllNodesWithText("Max. 10 Stück", substring = true).fetchSemanticsNodes().isEmpty() }
        // The available coupons first; the activated one under its own tab.
        waitForText("Müller Milch Protein")
        // The tab titles carry counts: the seeded data has one activated coupon and three
        // available ones.
        composeRule.onNodeWithText("Aktiviert (1)").performClick()
        waitForText("Bio Bananen")
        composeRule.onNodeWithText("Verfügbar (3)").performClick()
        // The card measures its upper part apart (CouponCardFrame), so its texts stand twice: the card is the clickable one.
        composeRule.onNode(hasText("Müller Milch Protein") and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
        // The condition shows in the detail only, not in the list.
        composeRule.waitUntil(15_000) { composeRule.onAllNodesWithText("Max. 10 Stück", substring = true).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aCouponActivatedFromTheListIsPendingUnderAvailableThenMovesToActivatedAndBack() {
        openTheTab(loyalty = true)
        waitForText("Müller Milch Protein")
        // Matches the card in whichever tab shows it; it is used below both to find buttons inside
        // the card and to prove the card has left the Available tab.
        val card = hasText("Müller Milch Protein") and hasClickAction()
        // At phone size the first card's button stands above the bottom bar: it takes a real tap.
        val activate = hasText("Aktivieren") and hasAnyAncestor(card)
        composeRule.onNode(activate).performClick()
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        // The seeded coupon behind the card; its status field is what the app writes on activation
        // and what the backend later changes.
        val coupon = FirebaseFirestore.getInstance().document("users_loyalty/$uid/user-loyalty/PENNY/user-loyalty-penny-coupons/coupon-available")
        // The cycle expected here runs from AVAILABLE to ACTIVATED_PENDING to ACTIVATED, then
        // through AVAILABLE_PENDING back to AVAILABLE.
        composeRule.waitUntil(15_000) { coupon.get().result.get("status") == "ACTIVATED_PENDING" }
        // Pending, it stays under Available with a progress indicator instead of its button.
        val spinner = hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate) and hasAnyAncestor(card)
        // Scoped to the card so that a progress indicator elsewhere on the screen cannot satisfy
        // the wait.
        composeRule.waitUntil(15_000) { composeRule.onAllNodes(spinner).fetchSemanticsNodes().isNotEmpty() }
        composeRule.onNode(activate).assertDoesNotExist()
        // A pending coupon still counts as available, so the activated count stays at one.
        composeRule.onNodeWithText("Aktiviert (1)").assertExists()
        // The loyalty backend activates it: it leaves Available for Activated.
        waitForText("Aktiviert (2)")
        // Three available coupons less the activated one leaves two.
        composeRule.onNodeWithText("Verfügbar (2)").assertExists()
        composeRule.onNode(card).assertDoesNotExist()
        assertEquals("ACTIVATED", coupon.get().result.get("status"))
        composeRule.onNodeWithText("Aktiviert (2)").performClick()
        // The same card under the Activated tab, now found by its deactivate button.
        val deactivate = hasText("Deaktivieren") and hasAnyAncestor(card)
        composeRule.waitUntil(15_000) { composeRule.onAllNodes(deactivate).fetchSemanticsNodes().isNotEmpty() }
        composeRule.onNode(deactivate).performClick()
        composeRule.waitUntil(15_000) { coupon.get().result.get("status") == "AVAILABLE_PENDING" }
        composeRule.waitUntil(15_000) { composeRule.onAllNodes(spinner).fetchSemanticsNodes().isNotEmpty() }
        // Made available again, it goes back under Available.
        waitForText("Aktiviert (1)")
        // The counts are back where they started, and the Available tab is reopened to find the
        // activate button again.
        composeRule.onNodeWithText("Verfügbar (3)").performClick()
        composeRule.waitUntil(15_000) { composeRule.onAllNodes(activate).fetchSemanticsNodes().isNotEmpty() }
        // The coupon ends in the state it began in.
        assertEquals("AVAILABLE", coupon.get().result.get("status"))
    }

    @Test
    fun theClassicTabShowsTheCouponsAndThePaybackCardWhoseServicesOpen() {
        openTheTab(loyalty = false)
        // The classic coupons' titles appear once their data has loaded.
        waitForText("Kaffee")
        waitForText("Käse")
        // The seeded PAYBACK session and wallet: logged in, with the available points.
        waitForText("850 °P")
        // The winter raffle's row with the user's won prize; its redeem guide opens and closes.
        waitForText("10-€-Gutschein")
        // Each prize card's badge: the days the prize is still valid (the voucher 30, the chocolate 10).
        waitForText("Noch 30 Tage gültig")
        waitForText("Noch 10 Tage gültig")
        // Below the raffle banner the row may sit under the bottom bar: the button is tapped through its click action.
        composeRule.onAllNodesWithText("So löst du ein")[0].performSemanticsAction(SemanticsActions.OnClick)
        // The guide's heading appears once the button's click action has run.
        waitForText("So löst du deinen Gewinn ein")
        // The guide closes through its button described as Schließen.
        composeRule.onNodeWithContentDescription("Schließen").performClick()
        // The consents entry lies below the fold, so it is scrolled into view before a real tap.
        composeRule.onNodeWithText("Einwilligungen").performScrollTo().performClick()
        // One of the consents screen's entries proves that the screen opened.
        waitForText("E-Mail-Werbung")
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun thePrizeCardsOfPastPrizesReadExpired() {
        openTheTab(loyalty = false)
        // The bag ended yesterday, the flowers three days ago: their badges read expired, not valid today.
        val row = hasScrollToIndexAction() and hasAnyDescendant(hasText("So löst du ein"))
        // The prize row is the lazy list that can scroll to an index and holds a redeem button;
        // the test polls for it until the raffle data has loaded.
        composeRule.waitUntil(15_000) { composeRule.onAllNodes(row).fetchSemanticsNodes().isNotEmpty() }
        for (title in listOf("Einkaufstasche", "Blumenstrauß")) {
            // A lazy row composes only the items near its viewport, so each prize is scrolled to
            // before its card node can be asserted.
            composeRule.onNode(row).performScrollToNode(hasText(title))
            // The card merges its texts, so a single node carries both the title and the expired
            // badge.
            composeRule.onNode(hasText(title) and hasText("Abgelaufen")).assertExists()
        }
    }

    @Test
    fun theClassicTabsRaffleBannerShowsThePromoAndItsButtonRevealsTheRaffle() {
        openTheTab(loyalty = false)
        waitForText("Dreh am Winter-Rad und gewinne!")
        // The banner's play button opens the raffle screen, which is recognised by its intro text.
        composeRule.onNodeWithText("Mitspielen").performClick()
        waitForText("Hier nimmst du am Gewinnspiel teil")
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theClassicTabsRaffleBannerOffersNoPlayOnceTheDaysPlayIsUsed() {
        openTheTab(loyalty = false)
        waitForText("Mitspielen")
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        try {
            // The day's play of the winter raffle (one a day), as the game makes it.
            FirebaseFunctions.getInstance().getHttpsCallable("raffle-play").call(mapOf("raffleId" to "raffle-winter"))
            // The callable's task is not awaited; waiting for the banner's next-day text covers
            // both the play being stored and the UI reading it back.
            waitForText("Morgen geht es weiter")
            composeRule.onNodeWithText("Mitspielen").assertDoesNotExist()
        } finally {
            // The play document is keyed by raffle and today's date; deleting it in finally lets
            // the banner offer a play again even when an assertion has failed.
            FirebaseFirestore.getInstance().document("users/$uid/user-raffles-plays/raffle-winter-${LocalDate.now()}").delete()
        }
    }

    /** The web view MainActivity shows, once it has loaded a page that [url] accepts. */
    private fun webViewAt(url: (String) -> Boolean): android.webkit.WebView {
        // Set inside onActivity, which runs on the main thread, and read by the polling lambda.
        var found: android.webkit.WebView? = null
        composeRule.waitUntil(15_000) {
            // Page loads and client callbacks are posted to the main looper; idling runs them
            // before each check.
            shadowOf(Looper.getMainLooper()).idle()
            // takeIf keeps the WebView only when its last loaded URL passes the filter; a WebView
            // that has loaded nothing gives null and is skipped.
            scenario!!.onActivity { found = it.window.decorView.findWebView()?.takeIf { w -> shadowOf(w).lastLoadedUrl?.let(url) == true } }
            found != null
        }
        // Non-null here, since waitUntil throws instead of returning once 15 seconds have passed.
        return found!!
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theVoucherLoginGoesOnToTheVouchers() {
        openTheTab(loyalty = false)
        waitForText("PAYBACK Gutscheine")
        composeRule.onNodeWithText("PAYBACK Gutscheine").performScrollTo().performClick()
        waitForText("Mit PAYBACK anmelden")
        composeRule.onNodeWithText("Mit PAYBACK anmelden").performClick()
        // The login page that the button opens is recognised by its path and user query.
        val login = webViewAt { it.contains("/payback/login?user=") }
        // The login page sends the browser to the session callback with the login code.
        @Suppress("DEPRECATION")
        scenario!!.onActivity { shadowOf(login).webViewClient.shouldOverrideUrlLoading(login, "https://app.shop.example/payback/session-callback/?code=pb-anna") }
        // After the callback the same WebView loads the vouchers page; only an exact URL match
        // ends the wait.
        webViewAt { it == "https://www.shop.example/payback/vouchers" }
    }

    @Test
    fun aClassicCouponOpensItsBenefitDetail() {
        openTheTab(loyalty = false)
        waitForText("Kaffee")
        // The click action is used because the card may lie beyond the visible area, where a real
        // tap would miss it.
        composeRule.onNodeWithText("Kaffee").performSemanticsAction(SemanticsActions.OnClick)
        // The description shows in the detail only, not on the card.
        waitForText("Einmal einlösbar")
    }

    @Test
    fun aClassicCouponIsActivatedOnTheShoppingListAndItsSwitchReadsItBack() {
        openTheTab(loyalty = false)
        waitForText("10-€-Gutschein")
        // The switch is looked up in the unmerged tree, because the merged card hides its
        // toggleable child; its sibling title ties it to the Kaffee coupon.
        val switch = composeRule.onNode(isToggleable() and hasAnySibling(hasText("Kaffee")), useUnmergedTree = true)
        // Below the raffle row the coupons start off screen: they are tapped through their click action.
        switch.assertIsOff().performSemanticsAction(SemanticsActions.OnClick)
        // Activating the coupon writes an entry under the coupon's id in the weekly shopping list;
        // whether that entry exists is the stored state.
        val entry = FirebaseFirestore.getInstance().document("shoppinglists/list-weekly/shopping_list_items/coupon-coffee")
        composeRule.waitUntil(15_000) { entry.get().result.exists() }
        // assertIsOn throws until the switch reflects the stored entry, so runCatching turns it
        // into a polled condition.
        composeRule.waitUntil(15_000) { runCatching { switch.assertIsOn() }.isSuccess }
        // Switching off again deletes the entry, leaving the list as the test found it.
        switch.performSemanticsAction(SemanticsActions.OnClick)
        composeRule.waitUntil(15_000) { !entry.get().result.exists() }
        composeRule.waitUntil(15_000) { runCatching { switch.assertIsOff() }.isSuccess }
    }

    @Test
    fun theCouponsHeaderRevealsItsCoachMarkUntilTheOverlayIsTapped() {
        openTheTab(loyalty = false)
        waitForText("Kaffee")
        // The raffle row's banner and header icon come first in the same column; the coupons' header icon is the last.
        composeRule.onAllNodes(hasClickAction() and hasAnySibling(hasText("Deine Coupons"))).onLast().performSemanticsAction(SemanticsActions.OnClick)
        // Tapping the header icon shows the coach mark overlay with this text.
        waitForText("Hier findest du deine Coupons")
        // A tap on the overlay's text dismisses it; the wait below confirms that it is gone.
        composeRule.onNodeWithText("Hier findest du deine Coupons").performClick()
        composeRule.waitUntil(5_000) { composeRule.onAllNodesWithText("Hier findest du deine Coupons").fetchSemanticsNodes().isEmpty() }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun thePrizeCardsBadgeIsReadableAndLeavesItsTitleShowing() {
        openTheTab(loyalty = false)
        waitForText("Noch 30 Tage gültig")
        // The card merges its texts into one node: each text is found in the unmerged tree.
        val badge = composeRule.onNodeWithText("Noch 30 Tage gültig", useUnmergedTree = true).performScrollTo().fetchSemanticsNode().boundsInWindow
        // The badge and title bounds are compared in window coordinates; overlapping rectangles
        // would mean the badge covers the title.
        assertFalse(badge.overlaps(composeRule.onNodeWithText("10-€-Gutschein", useUnmergedTree = true).fetchSemanticsNode().boundsInWindow))
        // Drawing happens inside onActivity on the main thread; the NATIVE graphics mode makes
        // draw produce real pixels.
        scenario!!.onActivity { activity ->
            val view = activity.window.decorView
            // A bitmap the size of the decor view; since the decor view fills the window, window
            // coordinates index it directly.
            val screen = android.graphics.Bitmap.createBitmap(view.width, view.height, android.graphics.Bitmap.Config.ARGB_8888)
            view.draw(android.graphics.Canvas(screen))
            // The badge's middle band (its rounded corners left out): its text against its background, WCAG 4.5:1.
            val inset = badge.height / 2
            // The sample keeps an inset of half the badge height from each side and a quarter of
            // it from top and bottom. For example, a badge 40 px tall spanning x 100 to 260 and y
            // 500 to 540 is sampled at x 120 to 239 and y 510 to 529.
            val luminances = (badge.left + inset).toInt().until((badge.right - inset).toInt()).flatMap { x ->
                (badge.top + inset / 2).toInt().until((badge.bottom - inset / 2).toInt()).map { y -> screen.getPixel(x, y) }
            }.map { android.graphics.Color.luminance(it) }
            // The brightest and darkest sampled pixels give the ratio (Lmax + 0.05) / (Lmin +
            // 0.05). White on black gives 1.05 / 0.05 = 21, and the test needs at least 4.5.
            assertTrue((luminances.max() + 0.05) / (luminances.min() + 0.05) >= 4.5)
        }
    }
}
