/*
 * Scans a product sold by weight, checks the weight input and its product row, and rejects a
 * too-large weight with a tooltip. It then adds 0.75 kg and checks the layout of the add button
 * and its height while loading. The test ends on the cart holding one item and on the request that
 * the server recorded.
 */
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** A loose product asks for its weight, which the server turns into the product for the cart (the product row reads whole, the add button shows its word). */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AddToCartActionJobTest {

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun typedWeightAddsTheWeighedProduct() {
        val activity = ScanAndGoRun.activity(ScanAndGoRun.start())
        // The scan is done once the weight input's field exists in the view tree.
        ScanAndGoRun.scan("4000000000044", "the weight input") { activity.findViewById<View>(R.id.latcaiValueEdt) != null }
        assertEquals(activity.getString(R.string.sc_weight_input_title), activity.findViewById<TextView>(R.id.latcaiTitleTxt)!!.text.toString())

        // the product beside its icon, with its price per kg
        val description = activity.findViewById<TextView>(R.id.lbiDescriptionTxt)!!
        assertEquals("2.99 €/kg", description.text.toString())
        assertTrue(ScanAndGoRun.rowReadsWhole(activity.findViewById(R.id.lbiIconImg)!!, activity.findViewById(R.id.lbiTitleTxt)!!, description))

        // 25 kg is more than the product takes: a tooltip on screen says so, readable
        ScanAndGoRun.waitUntil("the input in place") { activity.findViewById<View>(R.id.latcaiContentLyt)!!.translationY == 0f }
        activity.findViewById<EditText>(R.id.latcaiValueEdt)!!.setText("25")
        val tooLarge = arrayListOf<View>()
        ScanAndGoRun.waitUntil("the tooltip") {
            tooLarge.clear()
            activity.window.decorView.findViewsWithText(tooLarge, activity.getString(R.string.sc_fractional_quantity_amount_too_large), View.FIND_VIEWS_WITH_TEXT)
            // getGlobalVisibleRect returns true only when part of the view is visible on screen,
            // so a tooltip that is laid out but off screen fails.
            tooLarge.size == 1 && tooLarge[0].getGlobalVisibleRect(android.graphics.Rect())
        }
        assertTrue(ScanAndGoRun.readable(tooLarge[0] as TextView))
        // 0.75 is within range, so it clears the tooltip and enables the add button.
        activity.findViewById<EditText>(R.id.latcaiValueEdt)!!.setText("0.75")
        // the add button: its icon, then its word, in its middle, readable
        val add = activity.findViewById<View>(R.id.latcaiAddToCartBtn)!!
        val word = add.findViewById<TextView>(R.id.llbTitleTxt)!!
        ScanAndGoRun.waitUntil("the add button enabled") { add.isEnabled && word.alpha == 1f }
        assertEquals(activity.getString(R.string.sc_scan_choose_product_add_to_cart_button), word.text.toString())
        val icon = add.findViewById<View>(R.id.llbIcon)!!
        assertTrue(icon.width > 0 && icon.right <= word.left && ScanAndGoRun.readable(word))
        // icon.left + word.right equals the button's width when the gaps on the left and right are
        // the same, so the icon and word are centred as a group. word.top + word.bottom equals the
        // height when the word is centred vertically. One pixel covers rounding.
        assertTrue(Math.abs(icon.left + word.right - add.width) <= 1 && Math.abs(word.top + word.bottom - add.height) <= 1)
        // while it waits for the server its progress stands in the button's height
        val height = add.height
        val progress = add.findViewById<View>(R.id.llbLoadingPb)!!
        val heights = mutableListOf<Int>()
        // Records the button's height on each layout change while its progress bar is shown.
        add.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> if (progress.isShown) heights += add.height }
        ScanAndGoRun.tap(add)
        ScanAndGoRun.waitUntil("the apples in the cart") {
            CartRepositoryProvider.repository.numberOfItemsInCart == 1
        }
        // At least one layout happened while loading, and none of them changed the height.
        assertTrue(heights.isNotEmpty() && heights.all { it == height })
        // The request body carries 750, the typed 0.75 scaled by a thousand.
        assertTrue(MscoServer.shared().received().any { it.startsWith("POST product/addtocartaction") && it.contains("750") })
    }
}
