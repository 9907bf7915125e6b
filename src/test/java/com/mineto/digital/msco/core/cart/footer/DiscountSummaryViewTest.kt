/*
 * Builds DiscountSummaryView on its own under an AppCompat theme and checks setSavings. A saving
 * shows as a negative price with a tap callback. A saving near zero leaves the price empty.
 */
package com.mineto.digital.msco.core.cart.footer

import android.view.ContextThemeWrapper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.mineto.digital.msco.ScanAndGoRun
import com.mineto.digital.msco.core.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The savings row of the cart footer: its text and its tap. */
@RunWith(RobolectricTestRunner::class)
class DiscountSummaryViewTest {

    /**
     * The view is inflated under an AppCompat light theme, which the plain application context
     * would not supply.
     */
    private val context = ContextThemeWrapper(
        ApplicationProvider.getApplicationContext(),
        androidx.appcompat.R.style.Theme_AppCompat_Light
    )

    @Test
    fun savingsShowAsNegativePriceAndTapOpensPromotions() {
        val view = DiscountSummaryView(context)
        var opened = false
        view.setSavings(1.5) { opened = true }

        val price = view.findViewById<TextView>(R.id.savingsPriceTextView)!!
        // The expected text is built with the same default-locale format as the view's, so the
        // decimal separator matches.
        assertEquals(String.format("%.2f €", -1.5), price.text.toString())
        // readable on the tappable row's background
        assertTrue(ScanAndGoRun.readable(price))
        view.performClick()
        assertTrue(opened)
    }

    @Test
    fun noSavingsShowNoAmount() {
        val view = DiscountSummaryView(context)
        // 0.0004 rounds to 0.00, and it shows no amount rather than -0.00; no callback is passed.
        view.setSavings(0.0004, null)

        assertEquals("", view.findViewById<TextView>(R.id.savingsPriceTextView)!!.text.toString())
    }
}
