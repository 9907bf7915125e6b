/*
 * Walks the main scan screen through one shopping session on a fixed 411×891 dp screen with native
 * graphics. The first test scans milk and follows the overlay and the cart button as the quantity
 * changes. It then switches the detected store to one without self-checkout and back, turns on the
 * torch, scans a voucher and an unknown code, and leaves through the back button, checking layout
 * and readability as each view appears. The second test checks that a voucher card survives a
 * repeated detection of the same store. All waits go through ScanAndGoRun.waitUntil because the
 * main looper is paused.
 */
package com.mineto.digital.msco.core.scanning

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.TextSwitcher
import androidx.camera.view.PreviewView
import androidx.core.widget.ImageViewCompat
import com.mineto.digital.msco.ScanAndGoRun
import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core.cart.CartRepositoryProvider
import com.mineto.digital.msco.core.site.SiteRepositoryProvider
import com.mineto.digital.msco.core.voucher.VoucherRun.CODE
import com.mineto.digital.msco.core.voucher.VoucherRepositoryProvider
import com.mineto.digital.msco.util.view.IconButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode

/** A scanned code lands in the cart; the overlay's +/- change its quantity; the torch; the cart button's total; a scanned voucher's card (the cart button's layout, the quantity shown, readable rows; the back button's word, − and + told apart; the row of a store without self-checkout reads whole). */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanJobTest {

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun scannedProductIsAddedAndItsQuantityChangedFromTheOverlayAndAScannedVoucherShowsItsCard() {
        val activity = ScanAndGoRun.activity(ScanAndGoRun.start())
        val cart = CartRepositoryProvider.repository
        // the cart button's label and the overlay's quantity: text switchers, read from the text view they show
        fun shown(id: Int) = (activity.findViewById<TextSwitcher>(id)!!.currentView as TextView).text.toString()
        fun total(text: String) = shown(R.id.lcbPriceTs) == text

        ScanAndGoRun.scan("4000000000013", "the milk in the cart") { cart.getQuantity("P-MILK") == 1 }
        // 1.19 € less the stand-in's 20 % milk promotion
        ScanAndGoRun.waitUntil("the overlay and the cart total") {
            activity.findViewById<TextView>(R.id.laciTitleTxt)?.text == "Fresh milk 3.5 % 1 l" && total("0.95 €")
        }

        // the overlay's row and the cart button's total are readable
        assertTrue(ScanAndGoRun.readable(activity.findViewById(R.id.laciTitleTxt)!!))
        assertTrue(ScanAndGoRun.readable(activity.findViewById<TextSwitcher>(R.id.lcbPriceTs)!!.currentView as TextView))
        // "Zuletzt hinzugefügt" above the row reads like "Barcode scannen" over the camera
        val label = activity.findViewById<TextView>(R.id.lo_title_txt)!!
        assertEquals(activity.getString(R.string.sc_scan_overlay_recently_added), label.text.toString())
        assertTrue(label.isShown && ScanAndGoRun.readable(label))
        assertEquals(activity.findViewById<TextView>(R.id.lsvScanInfoTextView)!!.currentTextColor, label.currentTextColor)
        // the cart button: icon, then the total, the badge at the icon's top end
        val icon = activity.findViewById<View>(R.id.lcbIconImg)!!
        val badge = activity.findViewById<TextView>(R.id.lcbBadgeTxt)!!
        assertTrue(icon.width > 0 && icon.right <= activity.findViewById<View>(R.id.lcbPriceTs)!!.left)
        assertEquals("1", badge.text.toString())
        // The badge's center must lie within 1 px of the icon's top right corner. For example, a
        // badge spanning x 100 to 120 has its center at 110, which must fall between 109 and 111
        // when icon.right is 110.
        assertTrue(Math.abs((badge.left + badge.right) / 2 - icon.right) <= 1 && Math.abs((badge.top + badge.bottom) / 2 - icon.top) <= 1)

        // each change shows the new quantity in the overlay; − and + are told apart by their shapes
        val plus = activity.findViewById<View>(R.id.quantityPlusButton)!!
        val minus = activity.findViewById<View>(R.id.quantityMinusButton)!!
        ScanAndGoRun.tap(plus)
        // Two units cost 2 × 1.19 = 2.38, and 20 % off gives 1.904, shown as 1.90 €.
        ScanAndGoRun.waitUntil("two in the cart") { cart.getQuantity("P-MILK") == 2 && total("1.90 €") && shown(R.id.quantityTextSwitcher) == "2" }
        assertFalse(drawn(minus).sameAs(drawn(plus)))
        ScanAndGoRun.tap(plus)
        // Three units cost 3 × 1.19 = 3.57, and 20 % off gives 2.856, shown as 2.86 €. This is not
        // three times the rounded 0.95, which would be 2.85.
        ScanAndGoRun.waitUntil("three in the cart") { cart.getQuantity("P-MILK") == 3 && total("2.86 €") && shown(R.id.quantityTextSwitcher) == "3" }
        ScanAndGoRun.tap(minus)
        // Two taps of − are made with no wait between them, and only the final state of one unit
        // is awaited.
        ScanAndGoRun.tap(minus)
        ScanAndGoRun.waitUntil("one in the cart") { cart.getQuantity("P-MILK") == 1 && total("0.95 €") && shown(R.id.quantityTextSwitcher) == "1" }

        // the host hands scan & go "Markt Potsdam", which has no self-checkout: the overlay keeps the milk as a row without quantity buttons
        SiteRepositoryProvider.repository.doSiteDetectionByExternalId("1003")
        // Here the overlay shows the lbi row instead of the quantity controls, so the wait needs
        // lbiTitleTxt to be shown and laid out with a width above zero.
        ScanAndGoRun.waitUntil("the milk's row in the overlay") {
            activity.findViewById<TextView>(R.id.lbiTitleTxt)?.let { it.text == "Fresh milk 3.5 % 1 l" && it.isShown && it.width > 0 } == true
        }
        val unit = activity.findViewById<TextView>(R.id.lbiDescriptionTxt)!!
        assertEquals("1 l", unit.text.toString())
        assertTrue(ScanAndGoRun.rowReadsWhole(activity.findViewById(R.id.lbiIconImg)!!, activity.findViewById(R.id.lbiTitleTxt)!!, unit))
        // back in "Markt Mitte", the quantity buttons come back
        SiteRepositoryProvider.repository.doSiteDetectionByExternalId("1001")
        // Detecting the store with external id 1001 again must bring back the quantity switcher.
        ScanAndGoRun.waitUntil("the milk's quantity in the overlay") { activity.findViewById<View>(R.id.quantityTextSwitcher)?.isShown == true }

        val torch = activity.findViewById<View>(R.id.lsvFlashBtn)!!
        assertEquals(View.VISIBLE, torch.visibility)
        torch.performClick()
        // previewIn searches the whole window for the camera preview. Its controller must report
        // the torch as on right after the click, with no wait.
        assertTrue(previewIn(activity.window.decorView)!!.controller!!.isTorchOn)

        // a voucher: the shopper holds its code before the camera until its card shows in the overlay
        ScanAndGoRun.scan(CODE, "the voucher's card in the overlay") {
            activity.findViewById<TextView>(R.id.lviTitleTxt)?.let { it.text == "10 % off your purchase" && it.isShown } == true
        }
        // Showing the card is not enough: the voucher repository must also have marked the code as
        // redeemed.
        assertTrue(VoucherRepositoryProvider.repository.isRedeemed(CODE))

        // a code the store doesn't know: the error box's text is readable
        ScanAndGoRun.scan("4999999999999", "the error box") { activity.findViewById<View>(R.id.lsvErrorLayout)!!.isShown }
        assertTrue(ScanAndGoRun.readable(activity.findViewById(R.id.lsvErrorTextView)!!))

        // back: its icon, then its word, both readable; a tap leaves scan & go
        val back = activity.findViewById<IconButton>(R.id.backButton)!!
        assertEquals(activity.getString(R.string.sc_button_back), back.contentTxt.text.toString())
        assertTrue(back.contentTxt.isShown && back.contentIcon.right <= back.contentTxt.left && ScanAndGoRun.readable(back.contentTxt))
        // The back icon's tint must equal its text color, so the icon and the word read as one
        // button.
        assertEquals(back.contentTxt.currentTextColor, ImageViewCompat.getImageTintList(back.contentIcon)!!.defaultColor)
        ScanAndGoRun.tap(back)
        // isFinishing becomes true once the activity calls finish, and that is how leaving scan &
        // go is detected.
        ScanAndGoRun.waitUntil("scan & go to close") { activity.isFinishing }
    }

    /** A scanned voucher's card stays in the overlay when the host hands scan & go its store again. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun scannedVouchersCardStaysWhenTheStoreIsDetectedAgain() {
        val activity = ScanAndGoRun.activity(ScanAndGoRun.start())
        fun card() = activity.findViewById<TextView>(R.id.lviTitleTxt)?.let { it.text == "10 % off your purchase" && it.isShown } == true
        ScanAndGoRun.scan(CODE, "the voucher's card in the overlay") { card() }

        var detections = 0
        // The observer is tied to the activity's lifecycle and only counts emissions of the
        // detection state.
        SiteRepositoryProvider.repository.siteDetectionState.observe(activity) { detections++ }
        // Read after observe, because LiveData hands a newly added active observer its current
        // value at once, and that value would otherwise count as a new detection.
        val before = detections
        SiteRepositoryProvider.repository.doSiteDetectionByExternalId("1001")
        ScanAndGoRun.waitUntil("\"Markt Mitte\" detected again") { detections > before }
        // Checked without waiting: the card must still be there once the new detection has been
        // delivered.
        assertTrue(card())
    }

    /**
     * Renders the view at its laid-out size into an ARGB bitmap. A view that has not been laid out
     * has width 0, and createBitmap rejects a zero size.
     */
    private fun drawn(view: View) = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }

    /**
     * Searches depth first. It returns the view itself when it is a PreviewView, otherwise the
     * first PreviewView found among its children in order, or null when there is none.
     */
    private fun previewIn(view: View): PreviewView? = view as? PreviewView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { previewIn(group.getChildAt(it)) } }
}
