package com.mineto.digital.msco.core.cart

import com.mineto.digital.msco.core.R
import android.app.Application
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.mineto.digital.msco.ScanAndGoRun
import com.mineto.digital.msco.core.main.EmbeddedScanAndGoActivity
import com.mineto.digital.msco.core.main.EmbeddedScanAndGoActivityResultContract
import com.mineto.digital.msco.util.resource.ResourceStatus
import com.mineto.digital.msco.util.scanner.ScannedCode
import com.mineto.digital.msco.util.scanner.ScannedCodeType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog

/** Issue 5, job 11: a cart left in the store is offered again on re-entry and restored on "restore". */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class CartRestoreJobTest {

    private fun withText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { withText(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun savedCartIsRestoredOnReEntry() {
        // The device's clock shows today's date (the cart keeps only a cart saved today).
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        ScanAndGoRun.start().use {
            CartRepositoryProvider.repository.addOrIncrementQuantity(
                "P-MILK", CartItem.Source.SCAN, ScannedCode("4000000000013", ScannedCodeType.EAN_13), false
            )
            ScanAndGoRun.waitUntil("the milk in the cart") { CartRepositoryProvider.repository.getQuantity("P-MILK") == 1 }
        }
        // The app's process ends with the scan screen; on re-entry its cart starts empty.
        CartRepositoryProvider.repository = CartRepository()

        val application = ApplicationProvider.getApplicationContext<Application>()
        ActivityScenario.launch<EmbeddedScanAndGoActivity>(
            EmbeddedScanAndGoActivityResultContract().createIntent(application, Unit)
        ).use {
            ScanAndGoRun.waitUntil("the offer to restore the cart") {
                ShadowDialog.getLatestDialog()?.isShowing == true
            }
            val dialog = ShadowDialog.getLatestDialog().window!!.decorView
            assertEquals(true, withText(dialog, ApplicationProvider.getApplicationContext<android.content.Context>().resources.getQuantityString(R.plurals.sc_persisted_cart_message, 1, 1)) != null)
            // the action's button, around its title
            generateSequence(withText(dialog, ApplicationProvider.getApplicationContext<android.content.Context>().getString(R.string.sc_persisted_cart_restore))) { it.parent as? View }
                .first { it.hasOnClickListeners() }.performClick()
            ScanAndGoRun.waitUntil("the restored, evaluated cart") {
                CartRepositoryProvider.repository.cartEvaluation.value?.let {
                    it.status == ResourceStatus.SUCCESS && it.value?.discountedTotal == 0.95
                } == true
            }
            assertEquals(1, CartRepositoryProvider.repository.getQuantity("P-MILK"))
        }
    }
}
