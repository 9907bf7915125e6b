/*
 * Checks that view links reach MainActivity both as its launch intent and, while it runs, as new
 * intents. Each link must select its tab, open the market search, or start the raffle activity.
 * view builds an explicit MainActivity intent carrying the link as its data. newIntent hands an
 * intent to the live activity through the instrumentation, the way a running activity receives
 * one.
 */
package de.tellanex.app.main.view

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import de.tellanex.feature.raffle.RaffleActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {

    @get:Rule
    val composeRule = createEmptyComposeRule()

    private fun view(link: String) =
        Intent(Intent.ACTION_VIEW, Uri.parse(link), ApplicationProvider.getApplicationContext(), MainActivity::class.java)

    /**
     * onActivity runs the block on the main thread with the scenario's current activity instance.
     */
    private fun ActivityScenario<MainActivity>.newIntent(intent: Intent) = onActivity {
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(it, intent)
    }

    @Test
    fun aLinkOpensItsTabAtStartAndANewIntentWhileRunning() {
        ActivityScenario.launch<MainActivity>(view("shopapp://app/coupons")).use { scenario ->
            composeRule.onNodeWithText("Vorteile").assertIsSelected()

            scenario.newIntent(view("shopapp://app/more"))
            composeRule.onNodeWithText("Mehr").assertIsSelected()

            scenario.newIntent(view("shopapp://app/shoppinglist"))
            composeRule.onNodeWithText("Einkaufsliste").assertIsSelected()

            // The nested coupons/code path selects the Code tab and not Vorteile.
            scenario.newIntent(view("shopapp://app/coupons/code"))
            composeRule.onNodeWithText("Code").assertIsSelected()

            // The same link again, after a tap on another tab, opens its tab again.
            composeRule.onNodeWithText("Einkaufsliste").performClick()
            // Repeating the same link after a manual tap shows that the screen reacts to every
            // intent, not only to a changed link.
            scenario.newIntent(view("shopapp://app/coupons/code"))
            composeRule.onNodeWithText("Code").assertIsSelected()
        }
    }

    @Test
    fun aMarketsLinkOpensTheMarketSearchAndATabLinkGoesBackToTheMainScreen() {
        ActivityScenario.launch<MainActivity>(view("storeapp://app.example/markets")).use { scenario ->
            composeRule.onNodeWithText("Postleitzahl").assertExists()

            // Postleitzahl disappearing shows that the tab link closed the market search instead
            // of leaving it open behind the tab.
            scenario.newIntent(view("shopapp://app/more"))
            composeRule.onNodeWithText("Mehr").assertIsSelected()
            composeRule.onNodeWithText("Postleitzahl").assertDoesNotExist()
        }
    }

    @Test
    fun aRaffleLinkStartsTheRaffleWithItsId() {
        // The main screen does not show the raffle itself: it starts RaffleActivity and passes the
        // id from the link, here "42", as the raffleId extra.
        ActivityScenario.launch<MainActivity>(view("storeapp://app.example/raffles/id/42")).use { scenario ->
            composeRule.waitForIdle()
            scenario.onActivity {
                // nextStartedActivity takes the oldest intent from Robolectric's queue of started
                // activities, or null if nothing was started.
                val started = shadowOf(it).nextStartedActivity
                assertEquals(RaffleActivity::class.java.name, started.component?.className)
                assertEquals("42", started.getStringExtra("raffleId"))
            }
        }
    }
}
