/*
 * Opens the shopping list's scan screen for a result and checks that its cart button is hidden. A
 * milk item is added straight to the shared cart repository and the screen's back button is
 * tapped. The result must then be RESULT_OK, with the product's name in a string list under
 * ScanAndGoCartListener.EXTRA_SCANNED_PRODUCTS.
 */
package de.tellanex.feature.shoppinglist.view.screens.scan

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.mineto.digital.msco.ScanAndGoRun
import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core.cart.CartItem
import com.mineto.digital.msco.core.cart.CartRepositoryProvider
import com.mineto.digital.msco.util.scanner.ScannedCode
import com.mineto.digital.msco.util.scanner.ScannedCodeType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import scan.ScanAndGoCartListener

/** The shopping list's scan screen: no cart button; what lands in the cart is reported back to the list when the screen closes. */
@RunWith(RobolectricTestRunner::class)
class ShoppingListScanJobTest {

    @Test
    fun scannedProductsAreReportedBackToTheList() {
        // Only a run's start and close happen here; the screen under test is launched separately
        // below, so that its result can be read.
        ScanAndGoRun.start().close()
        val scenario = ActivityScenario.launchActivityForResult<ShoppingListScanAndGoScanActivity>(
            Intent(ApplicationProvider.getApplicationContext(), ShoppingListScanAndGoScanActivity::class.java)
        )
        scenario.onActivity { assertEquals(View.INVISIBLE, it.findViewById<View>(R.id.cartButton)!!.visibility) }
        // The scanned milk is put into the cart (as the scan overlay's add does), then the screen is left.
        val cart = CartRepositoryProvider.repository
        cart.addOrIncrementQuantity("P-MILK", CartItem.Source.SCAN, ScannedCode("4000000000013", ScannedCodeType.EAN_13), false)
        ScanAndGoRun.waitUntil("the milk in the cart") { cart.getQuantity("P-MILK") == 1 }
        scenario.onActivity { ScanAndGoRun.tap(it.findViewById(R.id.backButton)!!) }

        assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
        // The list gets the product's display name, not its id P-MILK; scenario.result waits for
        // the screen to finish after the back tap.
        assertEquals(arrayListOf("Fresh milk 3.5 % 1 l"), scenario.result.resultData.getStringArrayListExtra(ScanAndGoCartListener.EXTRA_SCANNED_PRODUCTS))
    }
}
