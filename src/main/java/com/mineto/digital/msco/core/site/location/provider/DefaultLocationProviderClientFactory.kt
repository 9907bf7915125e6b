/*
 * Picks the client on every getClient call by asking whether Google Play services are available
 * for the app context. Only a SUCCESS result yields the fused client, which receives neither the
 * interval nor the distance; any other status falls back to the platform client, which gets both.
 */
package com.mineto.digital.msco.core.site.location.provider

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.mineto.digital.msco.core.site.location.AndroidLocationProviderClient
import com.mineto.digital.msco.core.site.location.FusedLocationProviderClient
import com.mineto.digital.msco.util.util.ContextProvider

/** The fused client where Google Play services run, else the platform's location manager. */
class DefaultLocationProviderClientFactory : LocationProviderClientFactory {
    override fun getClient(intervalMilliseconds: Long, distanceMeters: Int): LocationProviderClient =
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(ContextProvider.context) == ConnectionResult.SUCCESS) {
            FusedLocationProviderClient()
        } else {
            AndroidLocationProviderClient(intervalMilliseconds, distanceMeters.toFloat())
        }
}
