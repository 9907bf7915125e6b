package com.mineto.digital.msco.core.voucher

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import com.mineto.digital.msco.ScanAndGoRun
import com.mineto.digital.msco.core.IntentProvider
import com.mineto.digital.msco.core.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode

/** Issue 5, job 6: the vouchers screen lists a voucher scanned with its scanner; the voucher's button removes it. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class VoucherJobTest {

    @Test
    fun scannedVoucherIsListedAndItsButtonRemovesIt() {
        ScanAndGoRun.start()
        openVouchersAndScan(CODE).use { scenario ->
            lateinit var activity: VoucherActivity
            scenario.onActivity { activity = it }
            assertEquals("10 % off your purchase", firstVoucher(activity).findViewById<TextView>(R.id.lviTitleTxt)!!.text.toString())
            val button = firstVoucher(activity).findViewById<View>(R.id.lviRedeemBtn)!!
            assertEquals(androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>().getString(R.string.sc_vouchers_redeemed), button.findViewById<TextView>(R.id.libContentTxt)!!.text.toString())

            button.performClick()
            ScanAndGoRun.waitUntil("the empty list") {
                activity.findViewById<TextView>(R.id.avMessageTxt)!!.text.toString() == androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>().getString(R.string.sc_vouchers_empty_message)
            }
            assertEquals(false, VoucherRepositoryProvider.repository.isRedeemed(CODE))
        }
    }
}

/** The 10 % voucher of the stand-in's data. */
internal const val CODE = "9900000000011"

/** Opens the vouchers screen as the host's voucher intent does, scans [code] with its scanner and closes the scanner. */
internal fun openVouchersAndScan(code: String): ActivityScenario<VoucherActivity> {
    val scenario = ActivityScenario.launch<VoucherActivity>(IntentProvider.getIntent(IntentProvider.Type.VOUCHER))
    scenario.onActivity { activity ->
        assertEquals(androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>().getString(R.string.sc_vouchers_empty_message), activity.findViewById<TextView>(R.id.avMessageTxt)!!.text.toString())
        activity.findViewById<View>(R.id.avScanVoucherLyt)!!.performClick()
    }
    ScanAndGoRun.scan(code, "the scanned voucher to be redeemed") { VoucherRepositoryProvider.repository.isRedeemed(code) }
    scenario.onActivity { it.findViewById<View>(R.id.doneButton)!!.performClick() }
    ScanAndGoRun.waitUntil("the voucher in the list") {
        var listed = false
        scenario.onActivity { listed = it.findViewById<View>(R.id.doneButton) == null && it.adapter.itemCount == 1 }
        listed
    }
    return scenario
}

internal fun firstVoucher(activity: VoucherActivity): View {
    val list = activity.findViewById<RecyclerView>(R.id.avVouchersRv)!!
    list.measure(0, 0)
    list.layout(0, 0, 1000, 2000)
    return list.getChildAt(0)
}
