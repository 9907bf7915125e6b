/*
 * Runs the vouchers screen with one scanned voucher through VoucherRun, then opens that voucher's
 * details screen. It checks the details' texts, their order down the window under the toolbar,
 * that they are readable, and what the details button does when tapped. The details screen is
 * launched by hand from the intent the list recorded, because under Robolectric a started activity
 * is only recorded and never runs by itself. Every check runs inside onActivity on the main
 * thread, and the PAUSED looper runs nothing until the test idles it.
 */
package com.mineto.digital.msco.core.voucher

import android.view.View
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import com.mineto.digital.msco.ScanAndGoRun
import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core.voucher.VoucherRun.CODE
import com.mineto.digital.msco.core.voucher.VoucherRun.firstVoucher
import com.mineto.digital.msco.core.voucher.VoucherRun.string
import com.mineto.digital.msco.core.voucher.details.VoucherDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** A listed voucher opens its details; in the store their button removes the voucher (the details laid out below the toolbar, readable, tapped). */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class VoucherDetailsJobTest {

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun voucherDetailsShowItsTextsAndTheirButtonRemovesItInTheStore() {
        VoucherRun.withScannedVoucher { list ->
            val row = firstVoucher(list) as android.view.ViewGroup
            // Only the row's child that is a DefaultVoucherListVoucherLayout is tapped, and
            // single() fails the test if the row has none or more than one.
            ScanAndGoRun.tap((0 until row.childCount).map { row.getChildAt(it) }.single { it is DefaultVoucherListVoucherLayout })

            // nextStartedActivity takes the intent the tap recorded on the list activity and
            // removes it from the shadow's queue, so a second call would not return it again.
            ActivityScenario.launch<VoucherDetailsActivity>(shadowOf(list).nextStartedActivity).use { details ->
                details.onActivity { activity ->
                    fun text(id: Int) = activity.findViewById<TextView>(id)!!.text.toString()
                    // The literal strings must match the scanned voucher's data exactly, including
                    // the currency sign and the spaces.
                    assertEquals("10 % off", text(R.id.avdDetailsHeadline))
                    assertEquals("Take 10 % off a purchase of 10 € or more.", text(R.id.avdDetailsText))
                    assertEquals("Once per purchase", text(R.id.avdConditionsText))
                    assertEquals("Not valid on deposits.", text(R.id.avdFinePrintText))
                    val button = activity.findViewById<View>(R.id.avdRedeemBtn)!!
                    // Before the tap, the button's inner libContentTxt reads sc_vouchers_redeemed,
                    // because the scan in VoucherRun waited until the repository marked CODE
                    // redeemed.
                    assertEquals(string(R.string.sc_vouchers_redeemed), button.findViewById<TextView>(R.id.libContentTxt)!!.text.toString())
                    // the toolbar, the texts in the activity's order and the button, each below the one before
                    val texts = listOf(R.id.avdDetailsHeadline, R.id.avdDetailsText, R.id.avdConditionsText, R.id.avdFinePrintHeadline, R.id.avdFinePrintText)
                        .map { activity.findViewById<TextView>(it)!! }
                    (listOf(activity.findViewById<View>(R.id.avdToolbar)!!) + texts + button).zipWithNext { above, below ->
                        val (a, b) = listOf(above, below).map { IntArray(2).also(it::getLocationInWindow)[1] }
                        // zipWithNext pairs each view with the next one: the toolbar, five texts
                        // and the button make seven views and six pairs. Both views of a pair must
                        // be shown with a height above zero, and the lower one's window top must
                        // be at least the upper top plus its height. For example, an upper view at
                        // y 100 that is 40 high needs the lower one at y 140 or more.
                        assertTrue("${below.resources.getResourceEntryName(below.id)} shown below the one before", listOf(above, below).all { it.isShown && it.height > 0 } && b >= a + above.height)
                    }
                    // The readability check covers the five texts and the button's word, not the
                    // toolbar.
                    assertTrue("the texts and the button's word readable", (texts + button.findViewById<TextView>(R.id.libContentTxt)!!).all(ScanAndGoRun::readable))

                    // in the store (S-1001 is detected), the button acts
                    ScanAndGoRun.tap(button)
                    // After the tap, the repository reports CODE as not redeemed, and the next
                    // line checks that the button's word has switched to sc_vouchers_redeem.
                    assertEquals(false, VoucherRepositoryProvider.repository.isRedeemed(CODE))
                    assertEquals(string(R.string.sc_vouchers_redeem), button.findViewById<TextView>(R.id.libContentTxt)!!.text.toString())
                }
            }
        }
    }
}
