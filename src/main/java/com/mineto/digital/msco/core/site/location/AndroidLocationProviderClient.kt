/*
 * Turns Android LocationManager updates into calls on the inherited locationListeners. A single
 * LocationListener object is registered with the GPS provider, and also with the network provider
 * when that one is enabled, so both feeds reach the same listeners. stopUpdatingLocation removes
 * that one object from every provider it was registered with. When the system service is not a
 * LocationManager, the field is null and both start and stop do nothing.
 */
package com.mineto.digital.msco.core.site.location

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import com.mineto.digital.msco.core.site.location.provider.LocationProviderClient
import com.mineto.digital.msco.util.util.ContextProvider

/**
 * This class contains the system implementation for the location provider client interface.
 * It listens to location updates and notify this update to its listeners
 */

internal class AndroidLocationProviderClient(private val interval: Long, private val distance: Float) : LocationProviderClient() {

    /**
     * Looked up once at construction; a null here turns every later call on it into a no-op.
     */
    private val locationManager: LocationManager? =
        ContextProvider.context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager

    private val locationListener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            locationListeners.forEach {
                it.onLocationUpdate(location)
            }
        }

        override fun onStatusChanged(provider: String, status: Int, extras: Bundle?) {
            // no op
        }

        override fun onProviderEnabled(provider: String) {
            // no op
        }

        override fun onProviderDisabled(provider: String) {
            // no op
        }
    }

    override fun startUpdatingLocation() {
        locationManager?.requestLocationUpdates(
            LocationManager.GPS_PROVIDER,
            interval,
            distance,
            locationListener
        )
        // The network provider is added only if it is enabled at start time; the `== true` test
        // also smart-casts locationManager to non-null for the call below.
        if (locationManager?.isProviderEnabled(LocationManager.NETWORK_PROVIDER) == true) {
            locationManager.requestLocationUpdates(
                LocationManager.NETWORK_PROVIDER,
                interval,
                distance,
                locationListener
            )
        }
    }

    override fun stopUpdatingLocation() {
        locationManager?.removeUpdates(locationListener)
    }

}
