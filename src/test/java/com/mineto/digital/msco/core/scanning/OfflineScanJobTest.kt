/*
 * Checks that scanning works offline from the catalogue stored on the device. The test starts the
 * scan screen and waits until the local database returns a fallback product for the milk code. It
 * then fakes a lost network by calling onLost on every network callback the app registered with
 * the shadowed ConnectivityManager, and waits for the connectivity repository to report offline.
 * Only then are codes scanned, so the cart, the overlay title and the offline hint must all come
 * from the imported catalogue.
 */
package com.mineto.digital.msco.core.scanning

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.mineto.digital.msco.ScanAndGoRun
import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core.cart.CartRepositoryProvider
import com.mineto.digital.msco.core.db.DBManagerProvider
import com.mineto.digital.msco.core.networking.network.ConnectivityRepositoryProvider
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/**
 * With the scan screen open as the store is detected, the offline catalogue is imported;
 * offline, a scanned code is found in it and lands in the cart (the product image's load ends).
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class OfflineScanJobTest {

    @Test
    fun offlineAScannedCodeIsFoundInTheCatalogueImportedWhileTheScannerWasOpen() {
        val activity = ScanAndGoRun.activity(ScanAndGoRun.start())
        // the scan screen is open as the store is detected; the store's catalogue comes in meanwhile
        ScanAndGoRun.waitUntil("the offline catalogue") { DBManagerProvider.instance.getFallbackProduct("4000000000013") != null }
        // the network goes away
        val connectivity = ApplicationProvider.getApplicationContext<Context>().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivity.activeNetwork!!
        // onLost reaches only callbacks that are already registered, so the app must be listening
        // before the network is dropped.
        ScanAndGoRun.waitUntil("the app to listen to the network") { shadowOf(connectivity).networkCallbacks.isNotEmpty() }
        shadowOf(connectivity).networkCallbacks.forEach { it.onLost(network) }
        ScanAndGoRun.waitUntil("the app to be offline") { !ConnectivityRepositoryProvider.instance.isConnected() }

        val cart = CartRepositoryProvider.repository
        ScanAndGoRun.scan("4000000000013", "the milk in the cart") { cart.getQuantity("P-MILK") == 1 }
        ScanAndGoRun.waitUntil("the milk in the overlay") { activity.findViewById<TextView>(R.id.laciTitleTxt)?.text == "Fresh milk 3.5 % 1 l" }
        // its offline hint explains itself in a readable tooltip
        ScanAndGoRun.tap(activity.findViewById(R.id.laciOfflineLyt)!!)
        // findViewsWithText fills the list with the views under the window whose text matches the
        // info message. The assertion then needs exactly one such view, and a readable one.
        val hint = arrayListOf<View>().also { activity.window.decorView.findViewsWithText(it, activity.getString(R.string.sc_scan_offline_info_message), View.FIND_VIEWS_WITH_TEXT) }
        assertTrue(hint.size == 1 && ScanAndGoRun.readable(hint[0] as TextView))
        // the same image again, now loaded at once: the preview shows it and the scan lands
        ScanAndGoRun.scan("4000000000020", "the water in the cart") { cart.getQuantity("P-WATER") == 1 }
    }
}
