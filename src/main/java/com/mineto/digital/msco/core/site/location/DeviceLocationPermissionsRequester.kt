/*
 * Requests location and Bluetooth permissions through Dexter one at a time, chaining the requests
 * by wrapping the caller's listener. checkAndRequestPermissionIfNeeded asks for fine location and,
 * when askForBlePermission is set, moves on to BLUETOOTH_SCAN only after a grant; the BLE-connect
 * entry asks for BLUETOOTH_CONNECT and then BLUETOOTH_SCAN. A denial ends the chain and goes
 * straight to the caller, and below Android 12 the Bluetooth steps count as granted. Denials are
 * posted to the UI thread, while grants call the listener directly on Dexter's callback thread.
 */
package com.mineto.digital.msco.core.site.location

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.DexterError
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import com.mineto.digital.msco.core.site.DeniedLocationPermission
import com.mineto.digital.msco.util.thread.ThreadUtils
import com.mineto.digital.msco.util.util.ContextProvider
import timber.log.Timber
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
internal class DeviceLocationPermissionsRequester(private val activity: Activity) :
    LocationPermissionRequester {

    /**
     * When false, checkAndRequestPermissionIfNeeded reports success as soon as fine location is
     * granted, with no Bluetooth step.
     */
    var askForBlePermission = true

    override fun checkAndRequestBleConnectPermissionIfNeeded(listener: LocationPermissionRequesterListener) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            check(
                LocationPermission.BLUETOOTH_CONNECT,
                checkBlePermissionsAfterPermissionGrantedListener(listener)
            )
        } else {
            listener.onPermissionGranted()
        }
    }

    override fun checkAndRequestPermissionIfNeeded(listener: LocationPermissionRequesterListener) {
        check(
            LocationPermission.ACCESS_FINE_LOCATION,
            if (askForBlePermission) {
                checkBlePermissionsAfterPermissionGrantedListener(listener)
            } else {
                listener
            }
        )
    }

    /**
     * Wraps listener so that a grant moves on to the BLUETOOTH_SCAN step instead of finishing,
     * while a denial is passed on unchanged; the caller hears onPermissionGranted only once the
     * whole chain is granted.
     */
    private fun checkBlePermissionsAfterPermissionGrantedListener(listener: LocationPermissionRequesterListener): LocationPermissionRequesterListener {
        return object : LocationPermissionRequesterListener {
            override fun onPermissionDenied(
                deniedPermission: DeniedLocationPermission,
                isPermanentlyDenied: Boolean
            ) {
                listener.onPermissionDenied(deniedPermission, isPermanentlyDenied)
            }

            override fun onPermissionGranted() {
                checkBluetoothPermissionAndUpdateListener(listener)
            }
        }
    }

    /**
     * Reads the current state without prompting; a permission that was never requested also has no
     * rationale due, so it counts here as permanently denied too.
     */
    override fun isPermanentlyDenied(permission: LocationPermission): Boolean {
        val isDenied = ContextCompat.checkSelfPermission(
            activity,
            permission.systemName
        ) == PackageManager.PERMISSION_DENIED
        val rationale = ActivityCompat.shouldShowRequestPermissionRationale(
            activity,
            permission.systemName
        )
        // True only when the permission is denied and no rationale is due.
        return isDenied && !rationale
    }

    private fun checkBluetoothPermissionAndUpdateListener(
        listener: LocationPermissionRequesterListener
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            check(LocationPermission.BLUETOOTH_SCAN, listener)
        } else {
            listener.onPermissionGranted()
        }
    }

    /**
     * Runs one Dexter request for permission and maps its outcome onto listener, turning the
     * permission into a DeniedLocationPermission with the app context.
     */
    private fun check(permission: LocationPermission, listener: LocationPermissionRequesterListener) {
        Dexter.withContext(activity)
            .withPermission(permission.systemName)
            .withListener(object : PermissionListener {
                override fun onPermissionDenied(response: PermissionDeniedResponse) {
                    ThreadUtils.dispatchToUiThread {
                        listener.onPermissionDenied(
                            permission.toDeniedLocationPermission(
                                ContextProvider.context
                            ),
                            response.isPermanentlyDenied
                        )
                    }
                }

                override fun onPermissionGranted(response: PermissionGrantedResponse) =
                    listener.onPermissionGranted()

                // No rationale is shown here; the system prompt is continued straight away.
                override fun onPermissionRationaleShouldBeShown(
                    permission: PermissionRequest,
                    token: PermissionToken
                ) = token.continuePermissionRequest()

            }).withErrorListener { error ->
                logDexterError(error)
                // When Dexter reports an error, the outcome falls back to the permission's current
                // grant state, and a denial on this path always carries isPermanentlyDenied false.
                if (ContextCompat.checkSelfPermission(
                        activity,
                        permission.systemName
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    listener.onPermissionGranted()
                } else {
                    ThreadUtils.dispatchToUiThread {
                        listener.onPermissionDenied(
                            permission.toDeniedLocationPermission(
                                ContextProvider.context
                            ),
                            false
                        )
                    }
                }
            }
            .check()
    }

    /**
     * Debug-level log only; the error does not change the outcome reported to the listener.
     */
    private fun logDexterError(error: DexterError) {
        error.name
        // The error name is passed to the call below.
        Timber.d("scan and go: %s", error.name)
    }
}
