/*
 * Checks two routes by which a voucher is scanned and shown: from the vouchers screen (through
 * VoucherRun.withScannedVoucher), and from the cart's add-voucher row, where it becomes a cart
 * row. Each test reads the row's texts, checks that they are laid out and readable, and taps the
 * row's button. It then waits until the row's view changes and asserts that the repository no
 * longer has CODE redeemed. NATIVE graphics draws text with real fonts, so sizes, positions and
 * pixel colours are real. The PAUSED looper means every wait has to let the main thread run.
 */
package com.mineto.digital.msco.core.voucher

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.TextView
import com.mineto.digital.msco.ScanAndGoRun
import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core.cart.CartRun
import com.mineto.digital.msco.core.views.StyleableIconButton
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

/** The vouchers screen lists a voucher scanned with its scanner; the voucher's button removes it (its title and the button's word show, readable). */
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
            // isShown together with a positive width rules out a title that is in the hierarchy
            // but hidden or collapsed to nothing.
            assertTrue("the title shown", title.isShown && title.width > 0)
            assertTrue("the title and subtitle readable", ScanAndGoRun.readable(title)
                && ScanAndGoRun.readable(firstVoucher(activity).findViewById(R.id.lviSubtitleTxt)!!))
            val button = firstVoucher(activity).findViewById<View>(R.id.lviRedeemBtn)!!
            val word = button.findViewById<TextView>(R.id.libContentTxt)!!
            // While CODE is redeemed, the button reads sc_vouchers_redeemed.
            assertEquals(string(R.string.sc_vouchers_redeemed), word.text.toString())
            assertTrue("the button's word readable", ScanAndGoRun.readable(word))
            // nothing drawn over the word (the button's foreground): its colour shows where it stands
            val drawn = Bitmap.createBitmap(button.width, button.height, Bitmap.Config.ARGB_8888).also { button.draw(Canvas(it)) }
            // The check passes if any pixel in the word's box equals the text colour exactly;
            // anything drawn over the text would change every such pixel and fail it.
            assertTrue("the button's word shows", (word.left until word.right).any { x ->
                (word.top until word.bottom).any { y -> drawn.getPixel(x, y) == word.currentTextColor } })

            ScanAndGoRun.tap(button)
            // The empty message is waited for rather than read at once, because with a PAUSED
            // looper the list only changes after the main looper has run.
            ScanAndGoRun.waitUntil("the empty list") {
                activity.findViewById<TextView>(R.id.avMessageTxt)!!.text.toString() == string(R.string.sc_vouchers_empty_message)
            }
            assertEquals(false, VoucherRepositoryProvider.repository.isRedeemed(CODE))
        }
    }

    /** The cart's add-voucher row says what it does and opens the scanner, whose done button shows and closes it; the voucher's row reads whole and its remove button removes it. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the rows drawn with real fonts
    fun cartsAddVoucherRowScansAVoucherWhoseRowReadsAndRemoves() {
        // start returns the run that CartRun.open needs in order to open the cart; the milk is
        // added to the cart before it opens.
        val scan = ScanAndGoRun.start()
        CartRun.add("P-MILK", "4000000000013")
        CartRun.open(scan).onActivity { cart ->
            ScanAndGoRun.waitUntil("the add-voucher row") { cart.findViewById<View>(R.id.laviRedeemVoucherTxt)?.isShown == true }
            val add = cart.findViewById<TextView>(R.id.laviRedeemVoucherTxt)!!
            assertEquals(string(R.string.sc_scan_voucher), add.text.toString())
            assertTrue("the row's word readable", ScanAndGoRun.readable(add))
            ScanAndGoRun.tap(add)
            // The done button appearing is the sign that the voucher scanner has opened over the
            // cart.
            ScanAndGoRun.waitUntil("the voucher scanner") { cart.findViewById<View>(R.id.doneButton)?.isShown == true }
            val done = cart.findViewById<StyleableIconButton>(R.id.doneButton)!!
            assertEquals(string(R.string.sc_button_close), done.contentTxt.text.toString())
            assertTrue("the done button's word readable", ScanAndGoRun.readable(done.contentTxt))
            // The icon's right edge may touch the word's left edge but not pass it, so the icon
            // sits to the left of the word.
            assertTrue("the icon beside the word", done.contentIcon.right <= done.contentTxt.left)
            // The scan's check passes once the repository marks CODE redeemed.
            ScanAndGoRun.scan(CODE, "the scanned voucher to be redeemed") { VoucherRepositoryProvider.repository.isRedeemed(CODE) }
            ScanAndGoRun.tap(done)
            // Both conditions must hold: the done button has left the hierarchy (scanner closed)
            // and the voucher row's title is shown.
            ScanAndGoRun.waitUntil("the scanner closed and the voucher in the cart") {
                cart.findViewById<View>(R.id.doneButton) == null && cart.findViewById<View>(R.id.lcviTitleTxt)?.isShown == true
            }
            val title = cart.findViewById<TextView>(R.id.lcviTitleTxt)!!
            val subtitle = cart.findViewById<TextView>(R.id.lcviSubtitleTxt)!!
            val thumbnail = cart.findViewById<View>(R.id.lcviThumbnailImg)!!
            val remove = cart.findViewById<View>(R.id.lcviRemoveBtn)!!
            assertEquals(listOf("10 % off your purchase", "From a 10 € purchase"), listOf(title.text.toString(), subtitle.text.toString()))
            // For both text lines the horizontal order is thumbnail, text, remove button, and the
            // subtitle lies below the title; equal edges are allowed.
            assertTrue("thumbnail, texts and remove button side by side",
                thumbnail.right <= title.left && title.right <= remove.left && title.bottom <= subtitle.top
                    && thumbnail.right <= subtitle.left && subtitle.right <= remove.left)
            // title.top is relative to its parent, so top at or above 0 and subtitle.bottom within
            // the parent's height mean neither text is cut at the parent's edges.
            assertTrue("the texts whole inside the row", title.top >= 0 && subtitle.bottom <= (subtitle.parent as View).height)
            assertTrue("the title and subtitle readable", ScanAndGoRun.readable(title) && ScanAndGoRun.readable(subtitle))
            ScanAndGoRun.tap(remove)
            // The wait ends when the voucher title view has left the cart; only then is the
            // repository asserted to no longer have CODE redeemed.
            ScanAndGoRun.waitUntil("the voucher removed") { cart.findViewById<View>(R.id.lcviTitleTxt) == null }
            assertEquals(false, VoucherRepositoryProvider.repository.isRedeemed(CODE))
        }
    }
}
