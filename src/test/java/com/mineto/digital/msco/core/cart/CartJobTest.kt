package com.mineto.digital.msco.core.cart

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mineto.digital.msco.ScanAndGoRun
import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core2.payment.PaymentActivity
import de.tellanex.feature.scanandgo.customization.cart.CustomCartWithVouchersActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog

/** Cart (issue 5, job 4): from the scan screen's cart button, the app's cart with the evaluated items, quantity, remove, total and savings, Pay. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class CartJobTest {

    @Test
    fun cartShowsEvaluatedItemsChangesQuantityRemovesAndPays() {
        val scan = ScanAndGoRun.start()
        CartRun.add("P-MILK", "4000000000013")
        CartRun.add("P-WATER", "4000000000020")
        CartRun.open(scan).onActivity { cart ->
            assertTrue(cart is CustomCartWithVouchersActivity)
            fun shown() = CartRun.layOut(cart).let { CartRun.texts(cart.window.decorView) }
            fun row(name: String): View {
                val list = cart.findViewById<RecyclerView>(R.id.ac_cart_rv)!!
                return (0 until list.childCount).map { list.getChildAt(it) }
                    .first { CartRun.texts(it).contains(name) }
            }
            println("TEXTS " + shown())
            // milk 1.19 less 20 %, water 0.49 with 0.25 deposit
            ScanAndGoRun.waitUntil("the evaluated cart") { shown().containsAll(listOf("Cart (2)", "Fresh milk 3.5 % 1 l", "Mineral water 1.5 l", "Pay 1.69 €", "-0.24 €")) }

            row("Mineral water 1.5 l").findViewById<View>(R.id.quantityPlusButton)!!.performClick()
            ScanAndGoRun.waitUntil("two waters") { println("TEXTS " + shown()); shown().containsAll(listOf("Cart (3)", "Pay 2.43 €")) }

            // the last milk: the cart asks before it removes it
            row("Fresh milk 3.5 % 1 l").findViewById<View>(R.id.quantityRemoveButton)!!.performClick()
            ScanAndGoRun.waitUntil("the question") { ShadowDialog.getLatestDialog()?.isShowing == true }
            val dialog = ShadowDialog.getLatestDialog()
            println("DIALOG " + CartRun.texts(dialog.window!!.decorView))
            CartRun.texts(dialog.window!!.decorView).let { assertTrue(it.toString(), it.contains(cart.getString(R.string.sc_cart_remove_product_message))) }
            CartRun.click(dialog.window!!.decorView, cart.getString(R.string.sc_cart_remove))
            ScanAndGoRun.waitUntil("the milk removed") { println("TEXTS " + shown()); shown().let { "Pay 1.48 €" in it && "Fresh milk 3.5 % 1 l" !in it } }

            CartRun.click(cart.window.decorView, "Pay 1.48 €")
            assertEquals(PaymentActivity::class.java.name, shadowOf(cart).nextStartedActivityForResult.intent.component?.className)
        }
    }
}
