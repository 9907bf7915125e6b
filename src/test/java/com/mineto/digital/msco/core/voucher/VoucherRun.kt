package com.mineto.digital.msco.core.voucher

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.mineto.digital.msco.ScanAndGoRun
import com.mineto.digital.msco.core.IntentProvider
import com.mineto.digital.msco.core.R
import org.junit.Assert.assertEquals

/** The vouchers' side of a scan & go run (jobs 6 and 7): the stand-in's 10 % voucher scanned onto the vouchers screen. */
object VoucherRun {

    /** The 10 % voucher of the stand-in's data. */
    const val CODE = "9900000000011"

    /**
     * Starts scan & go, opens the vouchers screen as the host's voucher intent does, scans [CODE] with its scanner,
     * closes the scanner and runs [test] on the screen that lists the voucher.
     */
    fun withScannedVoucher(test: (VoucherActivity) -> Unit) {
        ScanAndGoRun.start()
        ActivityScenario.launch<VoucherActivity>(IntentProvider.getIntent(IntentProvider.Type.VOUCHER)).use { scenario ->
            scenario.onActivity { activity ->
                assertEquals(string(R.string.sc_vouchers_empty_message), activity.findViewById<TextView>(R.id.avMessageTxt)!!.text.toString())
                activity.findViewById<View>(R.id.avScanVoucherLyt)!!.performClick()
            }
            ScanAndGoRun.scan(CODE, "the scanned voucher to be redeemed") { VoucherRepositoryProvider.repository.isRedeemed(CODE) }
            scenario.onActivity { it.findViewById<View>(R.id.doneButton)!!.performClick() }
            ScanAndGoRun.waitUntil("the voucher in the list") {
                var listed = false
                scenario.onActivity { listed = it.findViewById<View>(R.id.doneButton) == null && it.adapter.itemCount == 1 }
                listed
            }
            lateinit var activity: VoucherActivity
            scenario.onActivity { activity = it }
            test(activity)
        }
    }

    /** The first row of the vouchers list, laid out. */
    fun firstVoucher(activity: VoucherActivity): View {
        val list = activity.findViewById<RecyclerView>(R.id.avVouchersRv)!!
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        return list.getChildAt(0)
    }

    /** The module's text [id]. */
    fun string(id: Int): String = ApplicationProvider.getApplicationContext<Context>().getString(id)
}
