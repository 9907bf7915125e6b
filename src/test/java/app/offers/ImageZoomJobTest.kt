/*
 * Launches MainActivity with the offer deep link for offer-apples and taps the node whose content
 * description is Aepfel, which opens the zoomed image described as Bild. It then taps Schließen
 * and expects the Aepfel node to show again. The empty compose rule starts no activity itself; it
 * reads the nodes of the activity that ActivityScenario launches. The scenario is kept in a field
 * so close can end it after the test.
 */
package app.offers

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import de.tellanex.app.main.view.MainActivity
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From MainActivity: tapping the offer's image opens the ImageZoom route full screen; Schließen goes back. */
@RunWith(RobolectricTestRunner::class)
class ImageZoomJobTest {
    @get:Rule val compose = createEmptyComposeRule()

    private var scenario: ActivityScenario<MainActivity>? = null

    @After
    fun close() {
        // Closing after each test keeps the next launch from finding an older activity still
        // running.
        scenario?.close()
    }

    @Test
    fun offerImageOpensZoomAndCloseReturns() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The explicit class sends the VIEW intent straight to MainActivity, which has to turn the
        // offers/id path into the offer with id offer-apples.
        scenario = ActivityScenario.launch(
            Intent(Intent.ACTION_VIEW, Uri.parse("storeapp://app.example/offers/id/offer-apples"))
                .setClass(context, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
        )
        compose.onNodeWithContentDescription("Aepfel").performClick()
        // assertIsDisplayed passes only if the zoom view is actually on screen, not just present
        // in the tree.
        compose.onNodeWithContentDescription("Bild").assertIsDisplayed()
        compose.onNodeWithText("Schließen").performClick()
        // The Aepfel node showing again means Schließen popped the zoom route back to the offer.
        compose.onNodeWithContentDescription("Aepfel").assertIsDisplayed()
    }
}
