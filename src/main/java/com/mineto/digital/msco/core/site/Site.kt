/*
 * Immutable site record holding location, feature flags, cart limit and installed beacons;
 * hasRouter checks whether a given beacon belongs to this site.
 */
package com.mineto.digital.msco.core.site

import com.mineto.digital.msco.core.networking.site.Beacon

data class Site(
    val name: String,
    val address: String,
    val imageHash: String?,
    val id: String,
    val externalIdentifier: String?,
    val isSelfCheckoutEnabled: Boolean,
    val isNavigationEnabled: Boolean,
    val distance: Double,
    val longitude: Double,
    val latitude: Double,
    val beacons: List<Beacon> = emptyList(),
    val isCartLimitActive: Boolean,
    val cartLimit: Int = 0,
    val zipCode: String?,
    val city: String,
){
    /**
     * True only when some beacon matches both major and minor exactly as strings; with the default
     * empty beacons list it always returns false.
     */
    fun hasRouter(major: String, minor: String): Boolean {
        return beacons.any { it.major == major && it.minor == minor }
    }
}
