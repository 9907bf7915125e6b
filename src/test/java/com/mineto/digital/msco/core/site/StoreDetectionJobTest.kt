/*
 * Drives store detection through shadowed Bluetooth and location services on simulated time. The
 * scanner tests start scan & go and advance the main looper by minutes to cross the detection
 * timers. They hand synthetic iBeacon scan results to every registered BLE scan callback, then
 * read the SiteRepository's detection state and the notices in the scanner window. The store
 * finder tests build a fresh setup themselves and launch SiteActivity with permissions granted and
 * radios on. They expect the store to be detected either from a beacon or, when none is seen, from
 * a simulated location fix.
 */
package com.mineto.digital.msco.core.site

import com.mineto.digital.msco.core.R
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.content.Context
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.mineto.digital.msco.ScanAndGoRun
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.time.Duration

/**
 * In the store, a beacon of the store seen while the stay is checked keeps the shopper in it;
 * with no beacon of it for the exit time, the scanner tells the shopper they left the store.
 * The store finder starts the detection: from a store's beacon, or, without one, from the device's location.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class StoreDetectionJobTest {

    /**
     * Searches depth first and returns true as soon as any TextView in the tree both shows exactly
     * the given text and is shown, so a hidden copy of the message does not count.
     */
    private fun withText(view: View, text: String): Boolean = when (view) {
        is TextView -> view.text.toString() == text && view.isShown
        is ViewGroup -> (0 until view.childCount).any { withText(view.getChildAt(it), text) }
        else -> false
    }

    /** The iBeacon advertisement of major/minor, as the Bluetooth scanner reports it. */
    private fun beacon(major: Int, minor: Int): ScanResult {
        // The major and minor values are appended as two bytes each, high byte first. For example,
        // major 1001 gives 1001 shr 8 = 3, followed by its low byte 1001 − 768 = 233.
        val record = byteArrayOf(0x1A, 0xFF.toByte(), 0x4C, 0x00, 0x02, 0x15) + ByteArray(16) +
            byteArrayOf((major shr 8).toByte(), major.toByte(), (minor shr 8).toByte(), minor.toByte(), 0xC5.toByte())
        // parseFromBytes is reached through reflection, with its byte-array parameter type given,
        // so the raw bytes become a ScanRecord of the kind a real scan delivers.
        val scanRecord = ReflectionHelpers.callStaticMethod<ScanRecord>(
            ScanRecord::class.java, "parseFromBytes", ClassParameter.from(ByteArray::class.java, record)
        )
        // Wrapped in a ScanResult with a fixed device address, an RSSI of -60 and a timestamp of
        // 0.
        return ScanResult(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55"), scanRecord, -60, 0)
    }

    /**
     * idleFor moves the paused main looper's clock forward and runs every task due within that
     * span, so delayed timers fire without any real waiting.
     */
    private fun minutesPass(minutes: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(minutes))

    private fun waitUntilTheStoreIsLeft(scanner: android.app.Activity) =
        ScanAndGoRun.waitUntil("the scanner to tell that the store was left", seconds = 30) {
            // Every check of the condition first advances the clock by five minutes, so the wait
            // ends once enough simulated time has passed for the exit notice to show.
            minutesPass(5)
            withText(scanner.window.decorView, ApplicationProvider.getApplicationContext<Context>().getString(R.string.sc_scan_exited_site_info_message))
        }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
    fun aStoreBeaconKeepsTheShopperInTheStoreAndWithoutOneTheyLeaveIt() {
        val scenario = ScanAndGoRun.start()
        lateinit var scanner: android.app.Activity
        // onActivity runs synchronously here, so scanner is assigned before the next line uses it.
        scenario.onActivity { scanner = it }
        val context = ApplicationProvider.getApplicationContext<Context>()
        val scans = shadowOf((context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter.bluetoothLeScanner)

        // half of the exit time on, the app listens for the store's beacons; one of them is near
        minutesPass(31)
        // Read only after the 31 minutes, because the assertion expects the app to have started a
        // BLE scan by then.
        val callbacks: Set<ScanCallback> = scans.scanCallbacks
        assertTrue(callbacks.isNotEmpty())
        // Every registered callback receives the same beacon, so the test does not need to know
        // which callback belongs to the detection.
        callbacks.forEach { it.onScanResult(ScanSettingsAllMatches, beacon(1001, 2)) }
        minutesPass(40)
        // Forty more minutes pass with no further beacon, and the store must still count as
        // detected.
        assertTrue(SiteRepositoryProvider.repository.siteDetectionState.value is SiteDetectionState.EnabledSiteDetected)

        // no beacon of the store any more: the shopper has left it
        waitUntilTheStoreIsLeft(scanner)
        // The exit state must carry the store that was detected, S-1001.
        assertEquals("S-1001", (SiteRepositoryProvider.repository.siteDetectionState.value as SiteDetectionState.ExitedDetectedSite).site.id)
        // the notice reads: its image, the readable message, then its button, apart from each other
        val message = scanner.findViewById<TextView>(R.id.lsvInfoMessage)!!
        assertTrue(ScanAndGoRun.readable(message))
        // Checks vertical order only: the image's bottom lies above the message's top, and the
        // message's bottom lies above the button's top, with no overlap.
        assertTrue(scanner.findViewById<View>(R.id.lsvInfoImage)!!.bottom < message.top && message.bottom < scanner.findViewById<View>(R.id.lsvInfoButton)!!.top)
    }

    /** After the store is left, the shopper leaves the app and comes back: when the scanner pauses again to save battery, it says so. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
    fun afterTheStoreIsLeftTheScannerStillTellsWhenItPauses() {
        val scenario = ScanAndGoRun.start()
        val scanner = ScanAndGoRun.activity(scenario)
        waitUntilTheStoreIsLeft(scanner)
        // Moving to STARTED and then back to RESUMED pauses and resumes the activity, as when the
        // shopper leaves the app and returns.
        scenario.moveToState(androidx.lifecycle.Lifecycle.State.STARTED).moveToState(androidx.lifecycle.Lifecycle.State.RESUMED)
        minutesPass(3)
        // Checked after three more simulated minutes, with no wait loop.
        assertTrue(withText(scanner.window.decorView, scanner.getString(R.string.sc_scan_pause_massage)))
    }

    /** The app starts afresh (no store known yet), location and Bluetooth allowed and on; the store finder opens and starts the detection. */
    private fun openStoreFinderAfresh(): androidx.test.core.app.ActivityScenario<SiteActivity> {
        ScanAndGoRun.answersOnMainThread()
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The location and Bluetooth permissions are granted before launch, so the store finder
        // does not need to ask for them.
        shadowOf(context).grantPermissions(
            android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION,
            android.Manifest.permission.BLUETOOTH_SCAN, android.Manifest.permission.BLUETOOTH_CONNECT
        )
        shadowOf((context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter).setEnabled(true)
        shadowOf(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // Setup runs against the shared test server's URL with an empty completion callback.
        com.mineto.digital.msco.core.MscoSetup.doSetup(context, msco.server.MscoServer.shared().url()) {}
        // A new SiteRepository replaces the provider's instance, so no store detected in an
        // earlier test carries over.
        SiteRepositoryProvider.repository = SiteRepository()
        val intent = android.content.Intent().setClassName(context, "com.mineto.digital.msco.core.site.SiteActivity")
        // Callers must close the returned scenario, which both tests do through use.
        return androidx.test.core.app.ActivityScenario.launch(intent)
    }

    @Test
    fun theStoreFinderDetectsTheStoreFromItsBeacon() {
        val bluetooth = (ApplicationProvider.getApplicationContext<Context>().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        openStoreFinderAfresh().use {
            ScanAndGoRun.waitUntil("the app to listen for beacons") {
                shadowOf(bluetooth.bluetoothLeScanner).scanCallbacks.isNotEmpty()
            }
            // a beacon of "Markt Mitte" is near
            ScanAndGoRun.waitUntil("the store to be detected from its beacon") {
                // The beacon is handed to every callback again on each check, so a report that
                // arrives before detection is ready is simply repeated.
                shadowOf(bluetooth.bluetoothLeScanner).scanCallbacks.forEach { it.onScanResult(ScanSettingsAllMatches, beacon(1001, 2)) }
                SiteRepositoryProvider.repository.getDetectedSiteId() == "S-1001"
            }
        }
    }

    @Test
    fun withoutABeaconTheDeviceLocationDetectsAStoreWithoutSelfCheckout() {
        openStoreFinderAfresh().use {
            // the device stands at "Markt Potsdam" (no beacons, no self-checkout); no beacon is ever seen
            val location = android.location.Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 52.3999; longitude = 13.056; accuracy = 10f
                // The fix carries the current wall-clock and elapsed-realtime timestamps, so it
                // reads as a fresh fix.
                time = System.currentTimeMillis(); elapsedRealtimeNanos = android.os.SystemClock.elapsedRealtimeNanos()
            }
            shadowOf(ApplicationProvider.getApplicationContext<Context>().getSystemService(Context.LOCATION_SERVICE) as LocationManager)
                .simulateLocation(location)
            // Polled in steps of 1000 ms until the state is DisabledSiteDetected for S-1003.
            ScanAndGoRun.waitUntil("the store to be detected from the location when the detection times out", stepMillis = 1000) {
                (SiteRepositoryProvider.repository.siteDetectionState.value as? SiteDetectionState.DisabledSiteDetected)?.site?.id == "S-1003"
            }
        }
    }

    private companion object {
        /**
         * Equals the value of ScanSettings.CALLBACK_TYPE_ALL_MATCHES and is passed as the callback
         * type of each fake scan result.
         */
        const val ScanSettingsAllMatches = 1
    }
}
