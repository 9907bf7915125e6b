package com.mineto.digital.msco.core2.cart

import android.content.Context
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.mineto.digital.msco.ScanAndGoRun
import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core.support.ui.helper.PriceFormatter
import com.mineto.digital.msco.core2.payment.PaymentActivity
import com.mineto.digital.msco.startComposeScanner
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Compose cart (issue 5, job 15), opened from the Compose scanner: the evaluated item with its saving and the total; Pay opens the payment. */
@RunWith(RobolectricTestRunner::class)
class ComposeCartJobTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    private fun shows(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun cartShowsTheScannedMilkAndPays() {
        val cartIntent = startComposeScanner().use { scanner ->
            ScanAndGoRun.scan("4000000000013", "the milk on the cart button", pauseFrames = false) { shows(context.getString(R.string.sc_cart_title, 1)) }
            compose.onNode(hasText(context.getString(R.string.sc_cart_title, 1)) and hasClickAction()).performClick()
            var intent: android.content.Intent? = null
            scanner.onActivity { intent = shadowOf(it).nextStartedActivityForResult.intent }
            intent!!
        }
        ActivityScenario.launch<CartActivity>(cartIntent).use { cart ->
            ScanAndGoRun.waitUntil("the evaluated milk in the cart") {
                shows("Fresh milk 3.5 % 1 l") && shows(PriceFormatter.format(0.95)) && shows(PriceFormatter.format(-0.24))
            }
            compose.onNode(hasText("Zur Kassa") and hasClickAction()).performClick()
            cart.onActivity {
                assertEquals(PaymentActivity::class.java.name, shadowOf(it).nextStartedActivityForResult.intent.component?.className)
            }
        }
    }
}
