/*
 * Reports which location-related runtime permission is still missing and whether a GPS provider is
 * present or switched on. checkMissingPermissions tests coarse location, then fine location, then
 * Bluetooth scan when checkForBluetoothPermission is set, and returns the first one missing, or
 * null when all are granted. isGPSTurnedOn builds on that check, so any missing permission,
 * including the Bluetooth one, makes it false. Each private property reads the current grant state
 * through ContextProvider.context on every access.
 */
package com.mineto.digital.msco.core.site.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import com.mineto.digital.msco.core.site.DeniedLocationPermission
import com.mineto.digital.msco.util.util.ContextProvider
import androidx.core.content.ContextCompat
internal class DeviceLocationPermissionChecker(private val checkForBluetoothPermission: Boolean = true) :
    LocationPermissionChecker {

    override fun checkMissingPermissions(): DeniedLocationPermission? {
        // Order decides the result: with neither location permission granted, LOCATION is
        // returned, not FINE_LOCATION.
        return when {
            !hasLocationPermission -> DeniedLocationPermission.LOCATION
            !hasFineLocationPermission -> DeniedLocationPermission.FINE_LOCATION
            checkForBluetoothPermission && !hasBluetoothPermissions -> DeniedLocationPermission.BLE
            else -> null
        }
    }

    /**
     * True whenever the device has a GPS provider at all, whether it is enabled or not.
     */
    override fun getHasGPS(): Boolean {
            val locationManager =
                ContextProvider.context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
            return locationManager?.getProvider(LocationManager.GPS_PROVIDER) != null
        }

    override fun isGPSTurnedOn(): Boolean {
        val permission = checkMissingPermissions()
        if (permission != null) {
            return false
        }
        val locationManager =
            ContextProvider.context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        return locationManager?.getProvider(LocationManager.GPS_PROVIDER) != null && locationManager.isProviderEnabled(
            LocationManager.GPS_PROVIDER
        )
    }

    private val hasFineLocationPermission: Boolean
        get() = ContextCompat.checkSelfPermission(
            ContextProvider.context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

    private val hasLocationPermission: Boolean
        get() {
            return ContextCompat.checkSelfPermission(
                ContextProvider.context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        }

    private val hasBluetoothPermissions: Boolean
        get() = Build.VERSION.SDK_INT < Build.VERSION_CODES.S || ContextCompat.checkSelfPermission(
            ContextProvider.context,
            Manifest.permission.BLUETOOTH_SCAN
        ) == PackageManager.PERMISSION_GRANTED
}
