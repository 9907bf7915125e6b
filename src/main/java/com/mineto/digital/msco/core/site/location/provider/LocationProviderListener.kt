/*
 * A single callback method that receives one Location per update.
 */
package com.mineto.digital.msco.core.site.location.provider

import android.location.Location

/** Told about each location a [LocationProviderClient] receives. */
interface LocationProviderListener {
    fun onLocationUpdate(location: Location)
}
