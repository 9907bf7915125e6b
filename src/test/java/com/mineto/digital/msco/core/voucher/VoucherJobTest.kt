package com.mineto.digital.msco.core.voucher

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.TextView
import com.mineto.digital.msco.ScanAndGoRun
import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core.voucher.VoucherRun.CODE
import com.mineto.digital.msco.core.voucher.VoucherRun.firstVoucher
import com.mineto.digital.msco.core.voucher.VoucherRun.string
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode

/** Issue 5, job 6: the vouchers screen lists a voucher scanned with its scanner; the voucher's button removes it (issue 32, item 4: its title and the button's word show, readable). */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class VoucherJobTest {

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the row drawn with real fonts
    fun scannedVoucherIsListedAndItsButtonRemovesIt() {
        VoucherRun.withScannedVoucher { activity ->
            val title = firstVoucher(activity).findViewById<TextView>(R.id.lviTitleTxt)!!
            assertEquals("10 % off your purchase", title.text.toString())
            assertTrue("the title shown", title.isShown && title.width > 0)
            assertTrue("the title and subtitle readable", ScanAndGoRun.readable(title)
                && ScanAndGoRun.readable(firstVoucher(activity).findViewById(R.id.lviSubtitleTxt)!!))
            val button = firstVoucher(activity).findViewById<View>(R.id.lviRedeemBtn)!!
            val word = button.findViewById<TextView>(R.id.libContentTxt)!!
            assertEquals(string(R.string.sc_vouchers_redeemed), word.text.toString())
            assertTrue("the button's word readable", ScanAndGoRun.readable(word))
            // nothing drawn over the word (the button's foreground): its colour shows where it stands
            val drawn = Bitmap.createBitmap(button.width, button.height, Bitmap.Config.ARGB_8888).also { button.draw(Canvas(it)) }
            assertTrue("the button's word shows", (word.left until word.right).any { x ->
                (word.top until word.bottom).any { y -> drawn.getPixel(x, y) == word.currentTextColor } })

            ScanAndGoRun.tap(button)
            ScanAndGoRun.waitUntil("the empty list") {
                activity.findViewById<TextView>(R.id.avMessageTxt)!!.text.toString() == string(R.string.sc_vouchers_empty_message)
            }
            assertEquals(false, VoucherRepositoryProvider.repository.isRedeemed(CODE))
        }
    }
}
