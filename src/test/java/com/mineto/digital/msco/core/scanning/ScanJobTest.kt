package com.mineto.digital.msco.core.scanning

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.TextSwitcher
import androidx.camera.view.PreviewView
import com.mineto.digital.msco.ScanAndGoRun
import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core.cart.CartRepositoryProvider
import com.mineto.digital.msco.core.voucher.VoucherRun.CODE
import com.mineto.digital.msco.core.voucher.VoucherRepositoryProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode

/** Issue 5, job 2: a scanned code lands in the cart; the overlay's +/- change its quantity; the torch; the cart button's total; a scanned voucher's card. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ScanJobTest {

    @Test
    fun scannedProductIsAddedAndItsQuantityChangedFromTheOverlayAndAScannedVoucherShowsItsCard() {
        val activity = ScanAndGoRun.activity(ScanAndGoRun.start())
        val cart = CartRepositoryProvider.repository
        // the cart button's label: a text switcher, the total in one of its two text views
        fun total(text: String) = activity.findViewById<TextSwitcher>(R.id.lcbPriceTs)!!.let { label ->
            (0 until label.childCount).any { (label.getChildAt(it) as TextView).text.toString() == text }
        }

        ScanAndGoRun.scan("4000000000013", "the milk in the cart") { cart.getQuantity("P-MILK") == 1 }
        // 1.19 € less the stand-in's 20 % milk promotion
        ScanAndGoRun.waitUntil("the overlay and the cart total") {
            activity.findViewById<TextView>(R.id.laciTitleTxt)?.text == "Fresh milk 3.5 % 1 l" && total("0.95 €")
        }

        activity.findViewById<View>(R.id.quantityPlusButton)!!.performClick()
        ScanAndGoRun.waitUntil("two in the cart") { cart.getQuantity("P-MILK") == 2 && total("1.90 €") }
        activity.findViewById<View>(R.id.quantityMinusButton)!!.performClick()
        ScanAndGoRun.waitUntil("one in the cart") { cart.getQuantity("P-MILK") == 1 && total("0.95 €") }

        val torch = activity.findViewById<View>(R.id.lsvFlashBtn)!!
        assertEquals(View.VISIBLE, torch.visibility)
        torch.performClick()
        assertTrue(previewIn(activity.window.decorView)!!.controller!!.isTorchOn)

        // a voucher: the shopper holds its code before the camera until its card shows in the overlay
        ScanAndGoRun.scan(CODE, "the voucher's card in the overlay") {
            activity.findViewById<TextView>(R.id.lviTitleTxt)?.let { it.text == "10 % off your purchase" && it.isShown } == true
        }
        assertTrue(VoucherRepositoryProvider.repository.isRedeemed(CODE))
    }

    private fun previewIn(view: View): PreviewView? = view as? PreviewView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { previewIn(group.getChildAt(it)) } }
}
