/*
 * Feeds Google Play Services fused location updates to the inherited locationListeners.
 * startUpdatingLocation builds a balanced-power request from the fixed interval constants and
 * registers one callback on the main looper, so listeners are called on the main thread.
 * stopUpdatingLocation removes that same callback.
 */
package com.mineto.digital.msco.core.site.location

import android.os.Looper
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.mineto.digital.msco.core.site.location.provider.LocationProviderClient
import com.mineto.digital.msco.util.util.ContextProvider
import com.google.android.gms.location.FusedLocationProviderClient as GmsFusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import kotlin.math.max
import kotlin.math.min

/**
 * This class contains the fused implementation (google play services) for the location provider client interface.
 * It listens to location updates and notify this update to its listeners
 */

internal class FusedLocationProviderClient : LocationProviderClient() {

    private val fusedLocationProvider: GmsFusedLocationProviderClient =
        com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(ContextProvider.context)

    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            // Only the newest location of each result is passed on; a result with no lastLocation
            // reaches no listener.
            locationListeners.forEach {
                locationResult.lastLocation?.let { location ->
                    it.onLocationUpdate(location)
                }
            }
        }
    }

    /**
     * The max update delay works out to max(0, 30000) = 30000 ms, so the service may batch fixes
     * and deliver them up to 30 s late.
     */
    override fun startUpdatingLocation() {
        // Interval 30000 ms; fastest is min(10000, 30000) = 10000 ms.
        val request =
            LocationRequest.Builder(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY, LOCATION_REQUEST_INTERVAL_MILLIS)
                .setMinUpdateIntervalMillis(min(LOCATION_REQUEST_FASTEST_INTERVAL_MILLIS,
                    LOCATION_REQUEST_INTERVAL_MILLIS))
                .setMaxUpdateDelayMillis(max(0L, LOCATION_REQUEST_INTERVAL_MILLIS))
                .build()

        fusedLocationProvider.requestLocationUpdates(
            request, locationCallback,
            Looper.getMainLooper()
        )
    }

    /**
     * Removing the same callback object ends the updates started by startUpdatingLocation.
     */
    override fun stopUpdatingLocation() {
        fusedLocationProvider.removeLocationUpdates(locationCallback)
    }

    companion object {
        /**
         * Both values are in milliseconds: 30 s for the normal interval and 10 s for the fastest.
         */
        private const val LOCATION_REQUEST_INTERVAL_MILLIS = 30000L
        private const val LOCATION_REQUEST_FASTEST_INTERVAL_MILLIS = 10000L
    }
}
