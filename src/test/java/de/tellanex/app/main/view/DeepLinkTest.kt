package de.tellanex.app.main.view

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import de.tellanex.feature.raffle.RaffleActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {

    @get:Rule
    val composeRule = createEmptyComposeRule()

    private fun view(link: String) = Intent(Intent.ACTION_VIEW, Uri.parse(link))

    private fun start(intent: Intent): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup()

    @Test
    fun aLinkWhileRunningOpensItsTab() {
        val controller = start(Intent(Intent.ACTION_MAIN))
        composeRule.onNodeWithText("Angebote").assertIsSelected()

        controller.newIntent(view("shopapp://app/more"))
        composeRule.onNodeWithText("Mehr").assertIsSelected()

        controller.newIntent(view("shopapp://app/coupons"))
        composeRule.onNodeWithText("Vorteile").assertIsSelected()

        controller.newIntent(view("shopapp://app/shoppinglist"))
        composeRule.onNodeWithText("Einkaufsliste").assertIsSelected()
        controller.close()
    }

    @Test
    fun aRaffleLinkStartsTheRaffleWithItsId() {
        val controller = start(view("storeapp://app.example/raffles/id/42"))
        composeRule.waitForIdle()

        val started = shadowOf(controller.get()).nextStartedActivity
        assertEquals(RaffleActivity::class.java.name, started.component?.className)
        assertEquals("42", started.getStringExtra("raffleId"))
        controller.close()
    }
}
