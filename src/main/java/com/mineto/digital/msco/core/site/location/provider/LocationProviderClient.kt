/*
 * Base for location clients: subclasses implement start and stop, while listeners collect in one
 * public mutable set.
 */
package com.mineto.digital.msco.core.site.location.provider

abstract class LocationProviderClient {
    var locationListeners: MutableSet<LocationProviderListener> = mutableSetOf<LocationProviderListener>()

    abstract fun startUpdatingLocation()

    abstract fun stopUpdatingLocation()

    fun addLocationUpdateListener(listener: LocationProviderListener) {
        // Adding a listener that is already registered leaves the set unchanged.
        locationListeners.add(listener)
    }
}
