/*
 * Detects which site the device is at by scanning for Bluetooth LE advertisements and sending the
 * beacons it recognises to a site service. Scan callbacks turn each usable scan record into a
 * beacon with major, minor and battery level, then add it to a shared pending list on the UI
 * thread. The supplied callback decides whether the pending list is enough for a request; if not,
 * the list is discarded. loadSite sends a copy of the list, keeps one request in flight and
 * reports the first parsed site back on the UI thread. An application lifecycle observer stops
 * scanning on pause and restarts it on resume.
 */
package com.mineto.digital.msco.core.site.location.ble

import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.os.Build
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.mineto.digital.msco.core.ApplicationLifecycleProvider
import com.mineto.digital.msco.core.networking.APICallerProvider
import com.mineto.digital.msco.core.networking.site.Beacon
import com.mineto.digital.msco.core.networking.site.SiteBeaconListRequest
import com.mineto.digital.msco.core.networking.site.SiteResponse
import com.mineto.digital.msco.core.networking.site.SiteResponseParser
import com.mineto.digital.msco.core.site.Site
import com.mineto.digital.msco.util.network.APICallback
import com.mineto.digital.msco.util.resource.Resource
import com.mineto.digital.msco.util.resource.ResourceError
import com.mineto.digital.msco.util.thread.ThreadUtils
import java.net.HttpURLConnection
import timber.log.Timber

class BLESiteDetector {

    /**
     * Set by startBeaconSiteDetection and cleared by cancelBeaconSiteDetection, so a resume after
     * cancelling never restarts scanning.
     */
    private var mBluetoothAdapter: BluetoothAdapter? = null
    internal var mCallback: Callback? = null
    /**
     * Lets loadSite keep one request in flight; it is reset when the request finishes or detection
     * is cancelled.
     */
    private var mIsSiteRequestRunning = false
    var isRangingBeacons = false
        private set
    val isSiteDetectionCallInProgress get() = mIsSiteRequestRunning

    /**
     * Set on pause only while an adapter is held, so resume restarts only a scan that pause itself
     * stopped.
     */
    private var mWasListeningForBluetoothCallbacksWhenApplicationEnteredBackground = false
    /**
     * Beacons gathered since the last request; the scan callbacks change it only inside
     * dispatchToUiThread.
     */
    internal val mBeaconsForNextSiteDetectionCall = mutableListOf<Beacon>()

    private val mBLECallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            // A scan record with no recognised major/minor pair is dropped and never reaches the
            // callback.
            val majorMinor =
                BLEPatternExtractor.getMajorMinor(result.scanRecord?.bytes) ?: return
            val batteryLevel = BLEPatternExtractor.getBatteryLevel(result.scanRecord?.deviceName)
            val beacon = Beacon(majorMinor[0], majorMinor[1], batteryLevel)
            ThreadUtils.dispatchToUiThread {
                mBeaconsForNextSiteDetectionCall.add(beacon)
                // With no callback, null == true is false, so the beacons are cleared rather than
                // kept for a later decision.
                if (mCallback?.shouldLoadSiteList(mBeaconsForNextSiteDetectionCall) == true) {
                    loadSite()
                } else {
                    mBeaconsForNextSiteDetectionCall.clear()
                }
            }
        }

        // Batches arrive here when startBLEScan set a non-zero report delay.
        override fun onBatchScanResults(results: List<ScanResult>) {
            val possibleBeacons = mutableListOf<Beacon>()
            for (result in results) {
                val majorMinor =
                    BLEPatternExtractor.getMajorMinor(result.scanRecord?.bytes) ?: continue
                val batteryLevel = BLEPatternExtractor.getBatteryLevel(result.scanRecord?.deviceName)
                val beacon = Beacon(majorMinor[0], majorMinor[1], batteryLevel)
                possibleBeacons.add(beacon)
            }
            // An empty batch returns before the UI dispatch, so it leaves the pending list
            // untouched.
            if (possibleBeacons.isEmpty()) {
                return
            }
            ThreadUtils.dispatchToUiThread {
                mBeaconsForNextSiteDetectionCall.addAll(possibleBeacons)
                if (mCallback?.shouldLoadSiteList(mBeaconsForNextSiteDetectionCall) == true) {
                    loadSite()
                } else {
                    mBeaconsForNextSiteDetectionCall.clear()
                }
            }
        }

        // Each listed failure is only logged; the scan is not retried and isRangingBeacons stays
        // true.
        override fun onScanFailed(errorCode: Int) {
            super.onScanFailed(errorCode)
            when (errorCode) {
                ScanCallback.SCAN_FAILED_ALREADY_STARTED -> Timber.w("BLE scan failed: %d", errorCode)
                ScanCallback.SCAN_FAILED_APPLICATION_REGISTRATION_FAILED -> Timber.w("BLE scan failed: %d", errorCode)
                ScanCallback.SCAN_FAILED_FEATURE_UNSUPPORTED -> Timber.w("BLE scan failed: %d", errorCode)
                ScanCallback.SCAN_FAILED_INTERNAL_ERROR -> Timber.w("BLE scan failed: %d", errorCode)
                ScanCallback.SCAN_FAILED_OUT_OF_HARDWARE_RESOURCES -> Timber.w("BLE scan failed: %d", errorCode)
                ScanCallback.SCAN_FAILED_SCANNING_TOO_FREQUENTLY -> Timber.w("BLE scan failed: %d", errorCode)
            }
        }
    }

    private fun loadSite() {
        // Returning here does not clear the list, so beacons keep accumulating until the running
        // request completes.
        if (mIsSiteRequestRunning) {
            return
        }
        mIsSiteRequestRunning = true
        val siteResponseRequest = APICallerProvider.apiCaller.siteRestService
            .loadSiteWithBeaconList(SiteBeaconListRequest(ArrayList(mBeaconsForNextSiteDetectionCall)))
        siteResponseRequest.enqueue(object : APICallback<SiteResponse>() {
            override fun onError(code: Int, resourceError: ResourceError) {
                mIsSiteRequestRunning = false
                // An error that arrives with HTTP 200 is not forwarded to the callback.
                if (code != HttpURLConnection.HTTP_OK) {
                    callCallbackOnUIThread(Resource.error(resourceError, null))
                }
            }

            override fun onSuccess(code: Int, response: SiteResponse) {
                mIsSiteRequestRunning = false
                // A response that arrives after cancelBeaconSiteDetection is dropped.
                if (!isRangingBeacons) {
                    return
                }
                // Only the first parsed site is reported; an empty parse result produces no
                // callback.
                val result = SiteResponseParser.parseSiteResponses(listOf(response))
                if (result.isNotEmpty()) {
                    callCallbackOnUIThread(Resource.success(result[0]))
                }
            }
        })
        Timber.d("site requested for beacons")
        mBeaconsForNextSiteDetectionCall.clear()
    }

    private fun callCallbackOnUIThread(resource: Resource<Site?>) {
        if (mCallback == null) {
            return
        }
        // The callback is read again on the UI thread, as detection may have been cancelled meanwhile
        ThreadUtils.dispatchToUiThread { mCallback?.onSiteLoaded(resource) }
    }

    private fun startBLEScan() {
        // Without an LE scanner nothing starts, yet isRangingBeacons has already been set true by
        // the caller.
        if (mBluetoothAdapter?.bluetoothLeScanner == null) {
            return
        }
        // Results are only batched when the adapter is not known to lack offloaded scan batching
        val offloaded = mBluetoothAdapter?.isOffloadedScanBatchingSupported
        // For example, true or an unknown (null) value gives a 200 ms delay and batched results,
        // while false gives 0 and single results through onScanResult.
        val reportDelay = if (offloaded != false) {
            200L
        } else {
            0L
        }
        val settings = ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .setReportDelay(reportDelay)
                .apply {
                    setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE)
                    setNumOfMatches(ScanSettings.MATCH_NUM_MAX_ADVERTISEMENT)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        setLegacy(false)
                    }
                }.build()
        // A null filter list reports every advertisement; BLEPatternExtractor does the filtering
        // in the callbacks.
        mBluetoothAdapter?.bluetoothLeScanner?.startScan(null, settings, mBLECallback)
    }

    private fun stopBLEScan() {
        // Pending beacons are dropped so that stale ones cannot join the next request.
        mBeaconsForNextSiteDetectionCall.clear()
        mBluetoothAdapter?.bluetoothLeScanner?.stopScan(mBLECallback)
    }

    fun startBeaconSiteDetection(bluetoothAdapter: BluetoothAdapter?, callback: Callback?) {
        // Stopping with the previous adapter first means a repeated start does not leave an old
        // scan running.
        stopBLEScan()
        mBluetoothAdapter = bluetoothAdapter
        mCallback = callback
        isRangingBeacons = true
        startBLEScan()
    }

    fun cancelBeaconSiteDetection() {
        // Cleared first so that onSuccess ignores a response that is still in flight.
        isRangingBeacons = false
        stopBLEScan()
        mBluetoothAdapter = null
        // The guard is reset even if a request is still pending; that request's completion only
        // sets it false again.
        mIsSiteRequestRunning = false
        mCallback = null
        mBeaconsForNextSiteDetectionCall.clear()
    }

    /**
     * shouldLoadSiteList receives the pending beacons; onSiteLoaded is dispatched on the UI
     * thread.
     */
    interface Callback {
        fun shouldLoadSiteList(beaconsForNextSiteDetectionCall: List<Beacon>): Boolean
        fun onSiteLoaded(result: Resource<Site?>)
    }

    interface SiteListCallback {
        fun onSuccess(sites: List<Site>)
        fun onFailure(resourceError: ResourceError)
    }

    init {
        // The observer is registered when the detector is constructed and follows the application
        // lifecycle, not a screen's.
        ApplicationLifecycleProvider.lifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_RESUME -> if (mWasListeningForBluetoothCallbacksWhenApplicationEnteredBackground) {
                        mWasListeningForBluetoothCallbacksWhenApplicationEnteredBackground = false
                        // A disabled adapter is not rescanned, and the flag has already been
                        // cleared, so a later resume will not retry.
                        if (mBluetoothAdapter != null && mBluetoothAdapter!!.isEnabled) {
                            startBLEScan()
                        }
                    }
                    // An adapter is held only between start and cancel, so pausing before
                    // detection has started changes nothing.
                    Lifecycle.Event.ON_PAUSE -> if (mBluetoothAdapter != null) {
                        mWasListeningForBluetoothCallbacksWhenApplicationEnteredBackground = true
                        stopBLEScan()
                    }
                    else -> {
                    }
                }
            }
        })
    }
}
