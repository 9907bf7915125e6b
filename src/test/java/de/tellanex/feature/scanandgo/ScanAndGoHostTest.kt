/*
 * Drives the scan & go screen from ScanAndGoRun into the cart screen it opens, and then into that
 * cart's voucher scanner. One milk item goes into the shared cart repository first. The cart
 * button is then tapped, and the intent that the scan screen starts for a result must name
 * CustomCartWithVouchersActivity. That intent is launched in its own scenario, the voucher row is
 * clicked, and the test waits for a VoucherScannerFragment. The order of the two back presses is
 * the point: the first must only remove the fragment, and the second must finish the activity.
 */
package de.tellanex.feature.scanandgo

import android.content.Intent
import android.view.View
import androidx.test.core.app.ActivityScenario
import com.mineto.digital.msco.ScanAndGoRun
import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core.cart.CartItem
import com.mineto.digital.msco.core.cart.CartRepositoryProvider
import com.mineto.digital.msco.core.voucher.scanner.VoucherScannerFragment
import com.mineto.digital.msco.util.scanner.ScannedCode
import com.mineto.digital.msco.util.scanner.ScannedCodeType
import de.tellanex.feature.scanandgo.customization.cart.CustomCartWithVouchersActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The app's side of scan & go: its set-up puts its own cart in place of the module's; there the
 * voucher row opens the voucher scanner over the cart, and back closes the scanner before the cart.
 */
@RunWith(RobolectricTestRunner::class)
class ScanAndGoHostTest {

    @Test
    fun theAppsCartOpensTheVoucherScannerAndBackClosesItFirst() {
        val scan = ScanAndGoRun.start()
        val cart = CartRepositoryProvider.repository
        cart.addOrIncrementQuantity("P-MILK", CartItem.Source.SCAN, ScannedCode("4000000000013", ScannedCodeType.EAN_13), false)
        ScanAndGoRun.waitUntil("the milk in the cart") { cart.getQuantity("P-MILK") == 1 }
        lateinit var started: Intent
        scan.onActivity {
            ScanAndGoRun.tap(it.findViewById(R.id.cartButton)!!)
            // Robolectric records an activity that another one starts instead of running it, so
            // the intent is taken from the shadow here and launched by hand below.
            started = shadowOf(it).nextStartedActivityForResult.intent
        }
        assertEquals(CustomCartWithVouchersActivity::class.java.name, started.component?.className)

        ActivityScenario.launch<CustomCartWithVouchersActivity>(started).use { scenario ->
            lateinit var activity: CustomCartWithVouchersActivity
            scenario.onActivity { activity = it }
            ScanAndGoRun.waitUntil("the voucher row") { activity.findViewById<View>(R.id.laviRedeemVoucherTxt) != null }
            activity.findViewById<View>(R.id.laviRedeemVoucherTxt)!!.performClick()
            val scanner = { activity.supportFragmentManager.fragments.any { it is VoucherScannerFragment } }
            ScanAndGoRun.waitUntil("the voucher scanner") { scanner() }

            activity.onBackPressedDispatcher.onBackPressed()
            ScanAndGoRun.waitUntil("the voucher scanner to close") { !scanner() }
            // The scanner is already gone, so an activity that is still not finishing shows that
            // the first back press went to the fragment alone.
            assertFalse(activity.isFinishing)

            activity.onBackPressedDispatcher.onBackPressed()
            ScanAndGoRun.waitUntil("the cart to close") { activity.isFinishing }
        }
        scan.close()
    }
}
