/*
 * Opens the Compose scanner and waits for its hint, then scans milk with pauseFrames off. It
 * checks the cart button's count of 1, the price 0.95 and the item's name, then taps the button;
 * the recorded intent it started must name CartActivity.
 */
package com.mineto.digital.msco.core2.scanner

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.mineto.digital.msco.ScanAndGoRun
import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core.support.ui.helper.PriceFormatter
import com.mineto.digital.msco.core2.cart.CartActivity
import com.mineto.digital.msco.core2.shows
import com.mineto.digital.msco.core2.tapCartButton
import com.mineto.digital.msco.core2.text
import com.mineto.digital.msco.startComposeScanner
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Compose scanner: a code held in the view finder is looked up and added; the cart button counts it and opens the Compose cart. */
@RunWith(RobolectricTestRunner::class)
class ComposeScannerJobTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun scannedMilkLandsInTheCart() {
        startComposeScanner().use { scenario ->
            ScanAndGoRun.waitUntil("the scanner's hint") { compose.shows(text(R.string.sc_scan_barcode)) }
            ScanAndGoRun.scan("4000000000013", "the milk, 20 % off, on the cart button", pauseFrames = false) {
                // Both must show in the same poll: the cart title with the count 1 and the price
                // 0.95 formatted by PriceFormatter.
                compose.shows(text(R.string.sc_cart_title, 1)) && compose.shows(PriceFormatter.format(0.95))
            }
            // The name is checked once, after the wait above has seen the cart button update.
            assertEquals(true, compose.shows("Fresh milk 3.5 % 1 l"))

            assertEquals(CartActivity::class.java.name, compose.tapCartButton(scenario).component?.className)
        }
    }
}
