package com.mineto.digital.msco.core.voucher

import android.view.View
import android.widget.TextView
import com.mineto.digital.msco.ScanAndGoRun
import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core.voucher.VoucherRun.CODE
import com.mineto.digital.msco.core.voucher.VoucherRun.firstVoucher
import com.mineto.digital.msco.core.voucher.VoucherRun.string
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** Issue 5, job 6: the vouchers screen lists a voucher scanned with its scanner; the voucher's button removes it. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class VoucherJobTest {

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun scannedVoucherIsListedAndItsButtonRemovesIt() {
        VoucherRun.withScannedVoucher { activity ->
            assertEquals("10 % off your purchase", firstVoucher(activity).findViewById<TextView>(R.id.lviTitleTxt)!!.text.toString())
            val button = firstVoucher(activity).findViewById<View>(R.id.lviRedeemBtn)!!
            assertEquals(string(R.string.sc_vouchers_redeemed), button.findViewById<TextView>(R.id.libContentTxt)!!.text.toString())

            ScanAndGoRun.tap(button)
            ScanAndGoRun.waitUntil("the empty list") {
                activity.findViewById<TextView>(R.id.avMessageTxt)!!.text.toString() == string(R.string.sc_vouchers_empty_message)
            }
            assertEquals(false, VoucherRepositoryProvider.repository.isRedeemed(CODE))
        }
    }
}
