package com.mineto.digital.msco.core.cart

import android.view.View
import androidx.test.core.app.ActivityScenario
import com.mineto.digital.msco.ScanAndGoRun
import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core.cart.CartRun.row
import com.mineto.digital.msco.core.cart.CartRun.shown
import com.mineto.digital.msco.core.product.ProductActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/** Product details (issue 5, job 3): a cart row opens the product with its price; its quantity button changes the cart. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ProductDetailsJobTest {

    @Test
    fun cartRowOpensProductWhoseQuantityButtonChangesTheCart() {
        val scan = ScanAndGoRun.start()
        CartRun.add("P-MILK", "4000000000013")
        lateinit var details: android.content.Intent
        CartRun.open(scan).onActivity { cart ->
            ScanAndGoRun.waitUntil("the milk in the cart") { "0.95 € bezahlen" in shown(cart) }
            row(cart, "Fresh milk 3.5 % 1 l").performClick()
            details = shadowOf(cart).nextStartedActivity
        }
        assertEquals(ProductActivity::class.java.name, details.component?.className)
        ActivityScenario.launch<ProductActivity>(details).onActivity { product ->
            ScanAndGoRun.waitUntil("the product") { shown(product).containsAll(listOf("Fresh milk 3.5 % 1 l", "1")) }
            product.findViewById<View>(R.id.quantityPlusButton)!!.performClick()
            ScanAndGoRun.waitUntil("two milks") { CartRepositoryProvider.repository.getQuantity("P-MILK") == 2 && CartRun.evaluated() }
            ScanAndGoRun.waitUntil("the price of two") { shown(product).containsAll(listOf("2", "2.38 € 1.90 €")) }
        }
    }
}
