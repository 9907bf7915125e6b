/*
 * Drives the scan screen's manual code entry end to end under Robolectric with a paused main
 * looper, so each visible effect is awaited through ScanAndGoRun.waitUntil and not asserted right
 * after a click. Each test turns on manual entry in MscoSettings before starting the screen, opens
 * the entry dialog from its button, types a code and submits it, then checks the cart repository
 * and the dialog. One test expects the product to be added and the dialog to close. The other
 * first scans a product up to its per-purchase maximum, then expects the dialog to stay open with
 * the maximum message and the cart to stay unchanged.
 */
package com.mineto.digital.msco.core.scanning

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.mineto.digital.msco.ScanAndGoRun
import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core.cart.CartRepositoryProvider
import com.mineto.digital.msco.core.support.preference.MscoSettings
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog

/** With manual entry allowed, a typed code is looked up and lands in the cart. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ManualEanInputJobTest {

    @Test
    fun typedCodeIsAddedToTheCart() {
        // Set before the screen starts, so the started screen already shows the entry button that
        // is asserted below.
        MscoSettings.allowManualEanInput = true
        val activity = ScanAndGoRun.activity(ScanAndGoRun.start())
        val button = activity.findViewById<View>(R.id.manualEanInputButton)!!
        assertEquals(View.VISIBLE, button.visibility)
        button.performClick()
        // Taken right after the click, when the dialog need not be showing yet because the looper
        // is paused, hence the wait that follows.
        val dialog = ShadowDialog.getLatestDialog()
        ScanAndGoRun.waitUntil("the code dialog") { dialog.isShowing }

        dialog.findViewById<EditText>(R.id.eanInputEditText)!!.setText("4000000000020")
        dialog.findViewById<View>(R.id.submitButton)!!.performClick()
        ScanAndGoRun.waitUntil("the water in the cart, the dialog gone") {
            CartRepositoryProvider.repository.getQuantity("P-WATER") == 1 && !dialog.isShowing
        }
    }

    @Test
    fun typedCodeOfAProductAtItsMaximumIsRefused() {
        MscoSettings.allowManualEanInput = true
        val activity = ScanAndGoRun.activity(ScanAndGoRun.start())
        val cart = CartRepositoryProvider.repository
        // the headphones, one at most per purchase, are scanned into the cart
        ScanAndGoRun.scan("4000000000075", "the headphones in the cart") { cart.getQuantity("P-HEADPHONES") == 1 }
        ScanAndGoRun.tap(activity.findViewById(R.id.manualEanInputButton)!!)
        val dialog = ShadowDialog.getLatestDialog()
        ScanAndGoRun.waitUntil("the code dialog") { dialog.isShowing }

        dialog.findViewById<EditText>(R.id.eanInputEditText)!!.setText("4000000000075")
        ScanAndGoRun.tap(dialog.findViewById(R.id.submitButton)!!)
        val message = dialog.findViewById<TextView>(R.id.eanInputMessageText)!!
        // Quantity 1 selects the plural form and the format argument 1 fills in the number, so the
        // expected text names a maximum of one.
        val maximum = activity.resources.getQuantityString(R.plurals.sc_scan_error_maximum_quantity_exceeded, 1, 1)
        ScanAndGoRun.waitUntil("the maximum named in the dialog") { message.isShown && message.text.toString() == maximum }
        // The refused entry leaves the quantity at the one that was scanned earlier.
        assertEquals(1, cart.getQuantity("P-HEADPHONES"))
    }
}
