package com.mineto.digital.msco.core.cart

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import com.mineto.digital.msco.ScanAndGoRun
import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core.cart.CartRun.click
import com.mineto.digital.msco.core.cart.CartRun.row
import com.mineto.digital.msco.core.cart.CartRun.shown
import com.mineto.digital.msco.core.cart.CartRun.texts
import com.mineto.digital.msco.core.cart.evaluation.CartEvaluated
import com.mineto.digital.msco.core.site.SiteDetectionState
import com.mineto.digital.msco.core.site.SiteRepositoryProvider
import com.mineto.digital.msco.core.user.UserProfileRepository
import com.mineto.digital.msco.core.user.UserProfileRepositoryProvider
import com.mineto.digital.msco.core2.payment.PaymentActivity
import de.tellanex.feature.scanandgo.customization.cart.CustomCartWithVouchersActivity
import msco.server.MscoServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** Cart: from the scan screen's cart button, the empty cart's way back to scanning, the app's cart with the evaluated items, quantity, remove (asked first), total and savings, Pay, the cart limit. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp")
class CartJobTest {

    @Test
    fun cartShowsEvaluatedItemsChangesQuantityRemovesAndPays() {
        val scan = ScanAndGoRun.start()
        // nothing scanned yet: the empty cart's button says what it does and takes the user back to scanning
        CartRun.open(scan).onActivity { cart ->
            val button = cart.findViewById<TextView>(R.id.ac_back_to_scan_btn)!!
            ScanAndGoRun.waitUntil("the empty cart") { CartRun.layOut(cart); button.isShown }
            assertEquals(cart.getString(R.string.sc_cart_scan), button.text.toString())
            assertTrue(ScanAndGoRun.readable(button))
            ScanAndGoRun.tap(button)
            ScanAndGoRun.waitUntil("the cart to close") { cart.isFinishing }
            assertEquals(CartResult.ScanOpenResult, CartActivityResultContract().parseResult(shadowOf(cart).resultCode, null))
        }
        // the scan screen comes back to the front
        scan.moveToState(Lifecycle.State.STARTED).moveToState(Lifecycle.State.RESUMED)
        CartRun.add("P-MILK", "4000000000013")
        CartRun.add("P-WATER", "4000000000020")
        CartRun.open(scan).onActivity { cart ->
            assertTrue(cart is CustomCartWithVouchersActivity)
            // milk 1.19 less 20 %, water 0.49 with 0.25 deposit
            ScanAndGoRun.waitUntil("the evaluated cart") {
                shown(cart).containsAll(listOf("Warenkorb (2)", "Fresh milk 3.5 % 1 l", "Mineral water 1.5 l", "inkl. 0.25 € Pfand", "1.69 € bezahlen", "-0.24 €"))
            }

            // the rows and the pay button are readable
            listOf("Mineral water 1.5 l", "1x 0.95 €", "inkl. 0.25 € Pfand", "1.69 € bezahlen")
                .forEach { assertTrue(it, ScanAndGoRun.readable(textView(cart.window.decorView, it)!!)) }
            row(cart, "Mineral water 1.5 l").findViewById<View>(R.id.quantityPlusButton)!!.performClick()
            ScanAndGoRun.waitUntil("two waters") { shown(cart).containsAll(listOf("Warenkorb (3)", "2.43 € bezahlen")) }

            // the last milk: − asks before it removes it; "Behalten" keeps it, "Entfernen" removes it
            for (answer in listOf(R.string.sc_cart_keep, R.string.sc_cart_remove)) {
                ScanAndGoRun.tap(row(cart, "Fresh milk 3.5 % 1 l").findViewById(R.id.quantityRemoveButton)!!)
                val question = CartRun.dialog()
                assertTrue(texts(question.window!!.decorView).contains(cart.getString(R.string.sc_cart_remove_product_message)))
                click(question.window!!.decorView, cart.getString(answer))
                ScanAndGoRun.waitUntil("the question answered") { !question.isShowing }
                if (answer == R.string.sc_cart_keep) assertTrue(CartRepositoryProvider.repository.getQuantity("P-MILK") == 1 && "2.43 € bezahlen" in shown(cart))
            }
            ScanAndGoRun.waitUntil("the milk removed") { shown(cart).let { "1.48 € bezahlen" in it && "Fresh milk 3.5 % 1 l" !in it && "-0.24 €" !in it } }

            click(cart.window.decorView, "1.48 € bezahlen")
            assertEquals(PaymentActivity::class.java.name, shadowOf(cart).nextStartedActivityForResult.intent.component?.className)

            // the store takes at most 30 items: above 70 % of them the cart says how many it holds
            repeat(20) { row(cart, "Mineral water 1.5 l").findViewById<View>(R.id.quantityPlusButton)!!.performClick() }
            ScanAndGoRun.waitUntil("the limit warning") { "22 von 30 Artikeln im Warenkorb" in shown(cart) }
            // the line and its "i" readable
            listOf(R.id.ac_subtitle_txt, R.id.ac_info_txt).forEach { assertTrue(ScanAndGoRun.readable(cart.findViewById(it)!!)) }

            // at 30 the cart is full; its "i" shows a tooltip, its title above its description, both readable
            repeat(8) { ScanAndGoRun.tap(row(cart, "Mineral water 1.5 l").findViewById(R.id.quantityPlusButton)!!) }
            // each evaluation the cart gets hides its tooltips: the "i" is tapped once the last one is in and laid out
            ScanAndGoRun.waitUntil("the full cart, evaluated and laid out") {
                CartRun.evaluated() && CartRepositoryProvider.repository.cartEvaluation.value?.value?.totalQuantity == 30
                    && cart.getString(R.string.sc_cart_limit_max_reached) in shown(cart) && !cart.window.decorView.isLayoutRequested
            }
            listOf(R.id.ac_subtitle_txt, R.id.ac_info_txt).forEach { assertTrue(ScanAndGoRun.readable(cart.findViewById(it)!!)) }
            ScanAndGoRun.tap(cart.findViewById(R.id.ac_info_txt)!!)
            ScanAndGoRun.waitUntil("the tooltip") { cart.window.decorView.findViewById<View>(R.id.ltclr_title_txt)?.let { it.isShown && it.width > 0 } == true }
            val title = cart.window.decorView.findViewById<TextView>(R.id.ltclr_title_txt)!!
            val description = cart.window.decorView.findViewById<TextView>(R.id.ltclr_description_txt)!!
            assertEquals(cart.getString(R.string.sc_cart_limit_max_reached), title.text.toString())
            assertEquals("In den Warenkorb passen höchstens 30 Artikel.", description.text.toString())
            assertTrue(title.bottom <= description.top && ScanAndGoRun.readable(title) && ScanAndGoRun.readable(description))
        }
    }

    /** Loyalty points: with the host's customer id the server hears that id, and the rows' badges and the footer's total follow a quantity; the footer's text, then its badge, all readable. */
    @Test
    fun loyaltyPointsFollowTheQuantity() {
        val scan = ScanAndGoRun.start()
        val heard = MscoServer.shared().customerIds().size
        UserProfileRepositoryProvider.repository.setCustomerId("customer-4711")
        try {
            CartRun.add("P-COFFEE", "4000000000082")
            CartRun.add("P-MILK", "4000000000013")
            CartRun.open(scan).onActivity { cart ->
                ScanAndGoRun.waitUntil("the points") { shown(cart).containsAll(listOf("+5", "+1", "+6", "You collect 6 points with this purchase")) }
                ScanAndGoRun.tap(row(cart, "Coffee beans 500 g").findViewById(R.id.quantityPlusButton)!!)
                ScanAndGoRun.waitUntil("two coffees' points") { shown(cart).let { it.containsAll(listOf("+10", "+1", "+11", "You collect 11 points with this purchase")) && "+5" !in it } }
                val (text, badge) = listOf(R.id.loyaltyText, R.id.loyaltyBadge).map { cart.findViewById<TextView>(it)!! }
                val x = { view: View -> IntArray(2).also(view::getLocationInWindow)[0] }
                assertTrue(x(text) > 0 && x(text) + text.width <= x(badge) && badge.width > 0)
                assertTrue(listOf(text, badge, row(cart, "Coffee beans 500 g").findViewById<TextView>(R.id.customerLoyaltyBadge)!!).all { ScanAndGoRun.readable(it) })
            }
            assertTrue(MscoServer.shared().customerIds().drop(heard).let { it.isNotEmpty() && it.all { id -> id == "customer-4711" } })
        } finally { // the next test starts with an empty cart and no customer
            CartRepositoryProvider.repository.clearCart()
            UserProfileRepositoryProvider.repository = UserProfileRepository()
        }
    }

    /** The store left with the cart open: while "Markt erneut suchen" searches it, the cart's evaluation stays the evaluated one. */
    @Test
    fun searchingTheStoreAgainKeepsTheCartsEvaluation() {
        val scan = ScanAndGoRun.start()
        CartRepositoryProvider.repository.clearCart() // an earlier test may have filled it to the limit
        CartRun.add("P-MILK", "4000000000013")
        try {
            CartRun.open(scan).onActivity { cart ->
                val search = cart.getString(R.string.sc_error_lost_store_action)
                // no beacon of the store for the exit time: the cart offers to search for it
                ScanAndGoRun.waitUntil("the store left", seconds = 30) {
                    shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(5)); search in shown(cart)
                }
                click(cart.window.decorView, search)
                ScanAndGoRun.waitUntil("the search") { SiteRepositoryProvider.repository.siteDetectionState.value is SiteDetectionState.WaitingForSiteDetection }
                assertTrue(CartRepositoryProvider.repository.cartEvaluation.value?.value?.state is CartEvaluated)
            }
        } finally { // the next test starts with an empty cart
            CartRepositoryProvider.repository.clearCart()
        }
    }

    private fun textView(view: View, text: String): TextView? = when (view) {
        is TextView -> view.takeIf { it.text.toString() == text }
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textView(view.getChildAt(it), text) }
        else -> null
    }
}
