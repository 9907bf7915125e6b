/*
 * Gives the voucher tests a shared setup. It starts scan & go, opens the vouchers screen from the
 * intent IntentProvider returns for VOUCHER, and scans CODE with that screen's scanner. It then
 * closes the scanner and hands the activity that lists the voucher to the test. Each step waits
 * for the result of the one before, so the order (launch, tap scan, scan, tap done, wait for the
 * list) is required, and all view access goes through onActivity on the main thread. firstVoucher
 * and string are small lookups the tests share.
 */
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
import com.mineto.digital.msco.util.view.IconButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue

/** The vouchers' side of a scan & go run: the stand-in's 10 % voucher scanned onto the vouchers screen. */
object VoucherRun {

    /** The 10 % voucher of the stand-in's data. */
    const val CODE = "9900000000011"

    /**
     * Starts scan & go, opens the vouchers screen as the host's voucher intent does, taps "scan voucher", scans [CODE] with its scanner,
     * closes the scanner and runs [test] on the screen that lists the voucher.
     */
    fun withScannedVoucher(test: (VoucherActivity) -> Unit) {
        ScanAndGoRun.start()
        ActivityScenario.launch<VoucherActivity>(IntentProvider.getIntent(IntentProvider.Type.VOUCHER)).use { scenario ->
            scenario.onActivity { activity ->
                assertEquals(string(R.string.sc_vouchers_empty_message), activity.findViewById<TextView>(R.id.avMessageTxt)!!.text.toString())
                val scanVoucher = activity.findViewById<IconButton>(R.id.avScanVoucherLyt)!!
                assertEquals(string(R.string.sc_scan_voucher), scanVoucher.contentTxt.text.toString())
                assertTrue("the button's word readable", ScanAndGoRun.readable(scanVoucher.contentTxt))
                ScanAndGoRun.tap(scanVoucher)
                // assertNotNull only checks that the scanner view exists in the hierarchy, not
                // that it is shown.
                assertNotNull("the voucher scanner opened", activity.findViewById<View>(R.id.scanView))
            }
            // The scan runs outside onActivity, and its check passes once the repository marks
            // CODE redeemed.
            ScanAndGoRun.scan(CODE, "the scanned voucher to be redeemed") { VoucherRepositoryProvider.repository.isRedeemed(CODE) }
            scenario.onActivity { ScanAndGoRun.tap(it.findViewById(R.id.doneButton)!!) }
            ScanAndGoRun.waitUntil("the voucher in the list") {
                var listed = false
                // onActivity returns nothing, so the result is carried out through a local var.
                // The wait requires both that the done button is gone and that the adapter holds
                // exactly one item.
                scenario.onActivity { listed = it.findViewById<View>(R.id.doneButton) == null && it.adapter.itemCount == 1 }
                listed
            }
            // onActivity returns only after its block has run on the main thread, so the lateinit
            // var is set before test(activity) reads it.
            lateinit var activity: VoucherActivity
            scenario.onActivity { activity = it }
            test(activity)
        }
    }

    /** The first row of the vouchers list, where the screen lays it out. */
    fun firstVoucher(activity: VoucherActivity): View = activity.findViewById<RecyclerView>(R.id.avVouchersRv)!!.getChildAt(0)

    /** The module's text [id]. */
    fun string(id: Int): String = ApplicationProvider.getApplicationContext<Context>().getString(id)
}
