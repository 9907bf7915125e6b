package com.mineto.digital.msco.core2.scanner

import android.content.Context
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.mineto.digital.msco.ScanAndGoRun
import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core.support.ui.helper.PriceFormatter
import com.mineto.digital.msco.core2.cart.CartActivity
import com.mineto.digital.msco.startComposeScanner
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Compose scanner (issue 5, job 14): a code held in the view finder is looked up and added; the cart button counts it and opens the Compose cart. */
@RunWith(RobolectricTestRunner::class)
class ComposeScannerJobTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    private fun shows(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun scannedMilkLandsInTheCart() {
        startComposeScanner().use { scenario ->
            ScanAndGoRun.waitUntil("the scanner's hint") { shows(context.getString(R.string.sc_scan_barcode)) }
            ScanAndGoRun.scan("4000000000013", "the milk, 20 % off, on the cart button", pauseFrames = false) {
                shows(context.getString(R.string.sc_cart_title, 1)) && shows(PriceFormatter.format(0.95))
            }
            assertEquals(true, shows("Fresh milk 3.5 % 1 l"))

            compose.onNode(hasText(context.getString(R.string.sc_cart_title, 1)) and hasClickAction()).performClick()
            scenario.onActivity {
                assertEquals(CartActivity::class.java.name, shadowOf(it).nextStartedActivityForResult.intent.component?.className)
            }
        }
    }
}
