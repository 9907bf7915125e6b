/*
 * Covers the chooser that appears when one scanned code maps to two products. The test scans the
 * shared code, waits for the chooser's list to hold both rows and checks their titles in order. It
 * taps the second row, waits for its check mark, and checks the contrast of its title and of the
 * check mark against the row background. It then confirms with the add button. Afterwards the cart
 * must hold only the chosen product, and the chooser's list must be gone from the activity.
 */
package com.mineto.digital.msco.core.scanning

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.mineto.digital.msco.ScanAndGoRun
import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core.cart.CartRepositoryProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode

/** One code, two products: the user picks one in the chooser and it lands in the cart. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ProductChooserJobTest {

    @Test
    fun chosenProductOfACodeWithTwoIsAddedToTheCart() {
        val activity = ScanAndGoRun.activity(ScanAndGoRun.start())
        ScanAndGoRun.scan("4000000000051", "the product chooser") { activity.findViewById<RecyclerView>(R.id.productsRecyclerView) != null }
        val list = activity.findViewById<RecyclerView>(R.id.productsRecyclerView)!!
        ScanAndGoRun.waitUntil("both chocolates listed") { list.childCount == 2 }
        val titles = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.titleTextView)!!.text.toString() }
        assertEquals(listOf("Dark chocolate 100 g", "Milk chocolate 100 g"), titles)

        // Index 1 is the milk chocolate, going by the title order asserted above.
        list.getChildAt(1).performClick()
        ScanAndGoRun.waitUntil("the choice marked") { list.getChildAt(1)?.findViewById<View>(R.id.checkImageView)?.visibility == View.VISIBLE }
        // the chosen row's title reads on its background, and its check mark (3:1) tells it apart
        val chosen = list.getChildAt(1)
        assertTrue(ScanAndGoRun.readable(chosen.findViewById<TextView>(R.id.titleTextView)!!))
        // The check mark is expected to be a GradientDrawable with a solid color and the row
        // background a ColorDrawable. The contrast ratio that ColorUtils computes between them
        // must reach 3.
        val check = (chosen.findViewById<ImageView>(R.id.checkImageView)!!.drawable as GradientDrawable).color!!.defaultColor
        assertTrue(ColorUtils.calculateContrast(check, (chosen.background as ColorDrawable).color) >= 3)
        activity.findViewById<View>(R.id.addToCartButton)!!.performClick()
        val cart = CartRepositoryProvider.repository
        ScanAndGoRun.waitUntil("the milk chocolate in the cart, the chooser closed") {
            // Both must hold together: the chosen product is in the cart and the list has left the
            // view tree.
            cart.getQuantity("P-CHOC-MILK") == 1 && activity.findViewById<View>(R.id.productsRecyclerView) == null
        }
        assertEquals(0, cart.getQuantity("P-CHOC-DARK"))
    }
}
