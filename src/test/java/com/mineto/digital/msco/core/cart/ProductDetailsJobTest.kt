/*
 * Opens a product's details from its cart row, checks the layout and price of the details screen,
 * then changes the quantity there. The repository and the shown price follow the change both ways.
 * The details intent is taken from the cart and launched by hand. Its quantity buttons act on the
 * same CartRepositoryProvider.repository that CartRun.add filled.
 */
package com.mineto.digital.msco.core.cart

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import com.mineto.digital.msco.ScanAndGoRun
import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core.cart.CartRun.row
import com.mineto.digital.msco.core.cart.CartRun.shown
import com.mineto.digital.msco.core.product.ProductActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** Product details: a cart row opens the product with its price; its quantity button changes the cart. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ProductDetailsJobTest {

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun cartRowOpensProductWhoseQuantityButtonChangesTheCart() {
        val scan = ScanAndGoRun.start()
        CartRun.add("P-MILK", "4000000000013")
        lateinit var details: android.content.Intent
        CartRun.open(scan).onActivity { cart ->
            ScanAndGoRun.waitUntil("the milk in the cart") { "0.95 € bezahlen" in shown(cart) }
            ScanAndGoRun.tap(row(cart, "Fresh milk 3.5 % 1 l"))
            // The tap on the row only records the started intent; the details screen is launched
            // explicitly afterwards.
            details = shadowOf(cart).nextStartedActivity
        }
        assertEquals(ProductActivity::class.java.name, details.component?.className)
        ActivityScenario.launch<ProductActivity>(details).onActivity { product ->
            val title = product.findViewById<TextView>(R.id.apdTitleTxt)!!
            val price = product.findViewById<View>(R.id.apdPriceLyt)!!
            val quantity = product.findViewById<View>(R.id.apdCartQuantityLyt)!!
            fun texts() = CartRun.texts(product.window.decorView)
            // The price text holds the list price and the discounted price together, 1.19 and
            // 0.95, and the "1" is the cart quantity.
            ScanAndGoRun.waitUntil("the product") { texts().containsAll(listOf("Fresh milk 3.5 % 1 l", "1.19 € 0.95 €", "1")) }
            // title, price and image drawn in the window, above the quantity button that is drawn there too
            val window = product.window.decorView
            for (view in listOf(title, price, product.findViewById<View>(R.id.apdProductImg)!!, quantity)) {
                val at = IntArray(2).also(view::getLocationInWindow)
                // Each view must lie fully inside the window. Every view other than the quantity
                // control must also end at or before the top of that control.
                assertTrue(product.resources.getResourceEntryName(view.id), view.isShown && view.width > 0 && view.height > 0 && at[0] >= 0 && at[1] >= 0 &&
                    at[0] + view.width <= window.width && at[1] + view.height <= window.height && (view == quantity || view.bottom <= quantity.top))
            }
            assertTrue(ScanAndGoRun.readable(title))
            ScanAndGoRun.tap(product.findViewById(R.id.quantityPlusButton)!!)
            // The wait covers both the quantity and a fresh evaluation, because the price below
            // comes from that evaluation.
            ScanAndGoRun.waitUntil("two milks") { CartRepositoryProvider.repository.getQuantity("P-MILK") == 2 && CartRun.evaluated() }
            // Two milks: 2 × 1.19 = 2.38 before and 2 × 0.95 = 1.90 after the discount.
            ScanAndGoRun.waitUntil("the price of two") { texts().containsAll(listOf("2", "2.38 € 1.90 €")) }
            ScanAndGoRun.tap(product.findViewById(R.id.quantityMinusButton)!!)
            ScanAndGoRun.waitUntil("one milk") { CartRepositoryProvider.repository.getQuantity("P-MILK") == 1 && CartRun.evaluated() }
            ScanAndGoRun.waitUntil("the price of one") { texts().containsAll(listOf("1", "1.19 € 0.95 €")) }
            // the toolbar's up arrow closes the details
            ScanAndGoRun.tap(product.findViewById<ViewGroup>(R.id.apdToolbar)!!.getChildAt(0))
            assertTrue(product.isFinishing)
        }
    }
}
