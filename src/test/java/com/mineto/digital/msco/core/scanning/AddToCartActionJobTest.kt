package com.mineto.digital.msco.core.scanning

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.mineto.digital.msco.ScanAndGoRun
import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core.cart.CartRepositoryProvider
import msco.server.MscoServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode

/** Issue 5, job 2b: a loose product asks for its weight, which the server turns into the product for the cart. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AddToCartActionJobTest {

    @Test
    fun typedWeightAddsTheWeighedProduct() {
        val activity = ScanAndGoRun.activity(ScanAndGoRun.start())
        ScanAndGoRun.scan("4000000000044", "the weight input") { activity.findViewById<View>(R.id.latcaiValueEdt) != null }
        assertEquals(activity.getString(R.string.sc_weight_input_title), activity.findViewById<TextView>(R.id.latcaiTitleTxt)!!.text.toString())

        activity.findViewById<EditText>(R.id.latcaiValueEdt)!!.setText("0.75")
        activity.findViewById<View>(R.id.latcaiAddToCartBtn)!!.performClick()
        ScanAndGoRun.waitUntil("the apples in the cart") {
            CartRepositoryProvider.repository.numberOfItemsInCart == 1
        }
        assertTrue(MscoServer.shared().received().any { it.startsWith("POST product/addtocartaction") && it.contains("750") })
    }
}
