/*
 * Simulates a process restart by replacing the cart repository while the cart saved in the
 * database stays. It then relaunches the embedded scan screen and answers its restore dialog.
 * reEnter checks the dialog's texts and passes the dialog to the caller's answer. The test cancels
 * first and then restores, so the order matters: the cancel branch adds a new milk so that the
 * second re-entry again has a saved cart to offer.
 */
package com.mineto.digital.msco.core.cart

import com.mineto.digital.msco.core.R
import android.app.Application
import android.os.SystemClock
import android.app.Dialog
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.mineto.digital.msco.ScanAndGoRun
import com.mineto.digital.msco.core.db.DBManagerProvider
import com.mineto.digital.msco.core.main.EmbeddedScanAndGoActivity
import com.mineto.digital.msco.core.main.EmbeddedScanAndGoActivityResultContract
import com.mineto.digital.msco.util.resource.ResourceStatus
import com.mineto.digital.msco.util.scanner.ScannedCode
import com.mineto.digital.msco.util.scanner.ScannedCodeType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog

/** A cart left in the store is offered again on re-entry, restored on "restore" and dropped on "cancel" (tapped in the dialog). */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp")
class CartRestoreJobTest {

    /**
     * The getter fetches the application context again on every access rather than once when the
     * test is built.
     */
    private val context get() = ApplicationProvider.getApplicationContext<Application>()

    /** The user puts a milk into the cart as the scan overlay does. */
    private fun addMilk() {
        CartRepositoryProvider.repository.addOrIncrementQuantity(
            "P-MILK", CartItem.Source.SCAN, ScannedCode("4000000000013", ScannedCodeType.EAN_13), false
        )
        // Unlike CartRun.add, this waits only for the quantity, not for an evaluation.
        ScanAndGoRun.waitUntil("the milk in the cart") { CartRepositoryProvider.repository.getQuantity("P-MILK") == 1 }
    }

    /** The app's process ends with the scan screen; a new start in the store offers the saved cart (one milk) in a dialog. */
    private fun reEnter(answer: (Dialog) -> Unit) {
        // A new repository holds nothing in memory, so any cart the new start offers must come
        // from the saved copy.
        CartRepositoryProvider.repository = CartRepository()
        ActivityScenario.launch<EmbeddedScanAndGoActivity>(
            EmbeddedScanAndGoActivityResultContract().createIntent(context, Unit)
        ).use {
            ScanAndGoRun.waitUntil("the offer to restore the cart") { ShadowDialog.getLatestDialog()?.isShowing == true }
            val dialog = CartRun.dialog()
            // The dialog's visible texts in tree order: the title, the message for one item, then
            // the cancel and restore buttons.
            assertEquals(listOf(context.getString(R.string.sc_persisted_cart_title), context.resources.getQuantityString(R.plurals.sc_persisted_cart_message, 1, 1),
                context.getString(R.string.sc_button_cancel), context.getString(R.string.sc_persisted_cart_restore)), CartRun.texts(dialog.window!!.decorView))
            answer(dialog)
        }
    }

    @Test
    fun savedCartIsOfferedOnReEntryAndRestoredOrDropped() {
        // The device's clock shows today's date (the cart keeps only a cart saved today).
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        // use closes the scan scenario once the milk is in, so the next launch is a fresh start.
        ScanAndGoRun.start().use { addMilk() }

        // "Abbrechen": the new start's cart is empty and the saved one gone
        reEnter { dialog ->
            CartRun.click(dialog.window!!.decorView, context.getString(R.string.sc_button_cancel))
            ScanAndGoRun.waitUntil("the offer declined") { !dialog.isShowing }
            // Cancel empties both the in-memory cart and the saved items in the database.
            assertEquals(0, CartRepositoryProvider.repository.numberOfItemsInCart)
            assertEquals(0, DBManagerProvider.instance.persistedCartItems.size)
            // A new milk is saved again here, so the restore branch below has a cart to offer.
            addMilk()
        }

        // "Wiederherstellen": the saved cart comes back and is evaluated
        reEnter { dialog ->
            CartRun.click(dialog.window!!.decorView, context.getString(R.string.sc_persisted_cart_restore))
            ScanAndGoRun.waitUntil("the restored, evaluated cart") {
                !dialog.isShowing && CartRepositoryProvider.repository.cartEvaluation.value?.let {
                    // 0.95 is the restored milk's 1.19 less 20 %, which shows that the restored
                    // cart was evaluated again and not just loaded.
                    it.status == ResourceStatus.SUCCESS && it.value?.discountedTotal == 0.95
                } == true
            }
            assertEquals(1, CartRepositoryProvider.repository.getQuantity("P-MILK"))
        }
    }
}
