/*
 * Maps app-level permissions to Android manifest permission names and to the denial category
 * reported elsewhere in the site code.
 */
package com.mineto.digital.msco.core.site.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import androidx.core.content.ContextCompat
import com.mineto.digital.msco.core.site.DeniedLocationPermission

internal enum class LocationPermission {
    ACCESS_FINE_LOCATION,
    BLUETOOTH_CONNECT,
    BLUETOOTH_SCAN,
    ;

    val systemName
        get() =
            when (this) {
                ACCESS_FINE_LOCATION -> Manifest.permission.ACCESS_FINE_LOCATION
                // The Bluetooth connect and scan permissions exist only from API 31; on older
                // versions a plain name string is returned in their place.
                BLUETOOTH_CONNECT -> if (SDK_INT >= Build.VERSION_CODES.S) Manifest.permission.BLUETOOTH_CONNECT else "BLUETOOTH_CONNECT"
                BLUETOOTH_SCAN -> if (SDK_INT >= Build.VERSION_CODES.S) Manifest.permission.BLUETOOTH_SCAN else "BLUETOOTH_SCAN"
            }

    fun toDeniedLocationPermission(context: Context) =
        when (this) {
            // If coarse location is granted, only fine precision is missing, which gives
            // FINE_LOCATION; otherwise all location access is denied.
            ACCESS_FINE_LOCATION ->
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    DeniedLocationPermission.FINE_LOCATION
                } else {
                    DeniedLocationPermission.LOCATION
                }
            BLUETOOTH_CONNECT,
            BLUETOOTH_SCAN,
            ->
                DeniedLocationPermission.BLE
        }
}
