/*
 * Fills a cart so that two promotions apply, then opens the promotions list from the cart's
 * savings row. It checks each promotion's saving and their total. The list's intent is captured
 * from the cart and launched by hand.
 */
package com.mineto.digital.msco.core.cart

import android.view.View
import androidx.test.core.app.ActivityScenario
import com.mineto.digital.msco.ScanAndGoRun
import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core.cart.CartRun.shown
import com.mineto.digital.msco.core.cart.promotions.CartPromotionsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/** Promotions list: the cart's savings row opens the promotions applied to the cart with their total. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PromotionsJobTest {

    @Test
    fun savingsRowOpensTheAppliedPromotions() {
        val scan = ScanAndGoRun.start()
        CartRun.add("P-MILK", "4000000000013")
        // Three waters match the buy 3, pay 2 promotion, so one water's 0.49 is saved.
        repeat(3) { CartRun.add("P-WATER", "4000000000020") }
        lateinit var promotions: android.content.Intent
        CartRun.open(scan).onActivity { cart ->
            // 20 % off the milk (0.24) and the third water free (0.49)
            ScanAndGoRun.waitUntil("the savings") { "-0.73 €" in shown(cart) }
            cart.findViewById<View>(R.id.savingsLayout)!!.performClick()
            promotions = shadowOf(cart).nextStartedActivity
        }
        assertEquals(CartPromotionsActivity::class.java.name, promotions.component?.className)
        ActivityScenario.launch<CartPromotionsActivity>(promotions).onActivity { list ->
            ScanAndGoRun.waitUntil("the promotions") { shown(list).containsAll(listOf("20 % off fresh milk", "-0.24 €", "Mineral water: buy 3, pay 2", "-0.49 €", "-0.73 €")) }
        }
    }
}
