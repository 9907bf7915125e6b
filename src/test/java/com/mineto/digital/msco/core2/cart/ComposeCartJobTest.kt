/*
 * Runs the Compose cart in three ways. First, from an intent taken from the Compose scanner after
 * scanning milk, checking the evaluated item, its price and saving, and that the pay button starts
 * PaymentActivity. Second, started for result, to check that its up arrow finishes with
 * OPEN_SCANNER_RESULT. Third, by comparing the contrast of the loyalty colours. The empty compose
 * rule attaches to whichever Compose content the launched activity sets.
 */
package com.mineto.digital.msco.core2.cart

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.core.graphics.ColorUtils
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.mineto.digital.msco.ScanAndGoRun
import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core.support.ui.helper.PriceFormatter
import com.mineto.digital.msco.core2.payment.PaymentActivity
import com.mineto.digital.msco.core2.shows
import com.mineto.digital.msco.core2.tapCartButton
import com.mineto.digital.msco.core2.text
import com.mineto.digital.msco.startComposeScanner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Compose cart, opened from the Compose scanner: the evaluated item with its saving and the total; Pay opens the payment. */
@RunWith(RobolectricTestRunner::class)
class ComposeCartJobTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun cartShowsTheScannedMilkAndPays() {
        // use closes the scanner scenario once its cart intent has been read; the cart is then
        // launched from that intent, because Robolectric only recorded the start.
        val cartIntent = startComposeScanner().use { scanner ->
            ScanAndGoRun.scan("4000000000013", "the milk on the cart button", pauseFrames = false) { compose.shows(text(R.string.sc_cart_title, 1)) }
            compose.tapCartButton(scanner)
        }
        ActivityScenario.launch<CartActivity>(cartIntent).use { cart ->
            ScanAndGoRun.waitUntil("the evaluated milk in the cart") {
                // The name, the price 0.95 and the saving -0.24, the two amounts formatted by
                // PriceFormatter as the screen shows them, must all be on screen in the same poll.
                compose.shows("Fresh milk 3.5 % 1 l") && compose.shows(PriceFormatter.format(0.95)) && compose.shows(PriceFormatter.format(-0.24))
            }
            // The pay button is matched by its literal label together with a click action.
            compose.onNode(hasText("Zur Kassa") and hasClickAction()).performClick()
            cart.onActivity {
                // The next activity started for result must be PaymentActivity; a missing
                // component gives null, which fails the equality check.
                assertEquals(PaymentActivity::class.java.name, shadowOf(it).nextStartedActivityForResult.intent.component?.className)
            }
        }
    }

    /** The cart's up arrow, named like the module's back button, takes the shopper back to the scanner. */
    @Test
    fun upArrowLeadsBackToTheScanner() {
        // Scan & go is started for its setup, and the returned run is closed straight away; the
        // cart is then launched on its own.
        ScanAndGoRun.start().close()
        val cartIntent = android.content.Intent(ApplicationProvider.getApplicationContext(), CartActivity::class.java)
        // launchActivityForResult keeps the result the activity finishes with, so cart.result can
        // read it after the click.
        ActivityScenario.launchActivityForResult<CartActivity>(cartIntent).use { cart ->
            compose.onNodeWithContentDescription(text(R.string.sc_button_back)).performClick()
            assertEquals(CartActivity.OPEN_SCANNER_RESULT, cart.result.resultCode)
        }
    }

    /** The loyalty banner: its text on the banner and the badge's number on the badge read at 4.5:1 or more. */
    @Test
    fun loyaltyBannerReads() {
        // Colours are resolved through the application context, so they follow the test's
        // configuration.
        val color = { id: Int -> ApplicationProvider.getApplicationContext<android.content.Context>().getColor(id) }
        val primary = color(R.color.msco_customer_loyalty_primary)
        // Both pairs must reach 4.5:1, the WCAG minimum for normal text: the secondary colour
        // against the primary, and the text colour against the primary.
        assertTrue(ColorUtils.calculateContrast(primary, color(R.color.msco_customer_loyalty_secondary)) >= 4.5 &&
            ColorUtils.calculateContrast(color(R.color.msco_customer_loyalty_text_on_primary), primary) >= 4.5)
    }
}
