/*
 * One method turns an update interval and a minimum distance into a client.
 */
package com.mineto.digital.msco.core.site.location.provider

/** Makes the client that delivers location updates to the site repository. */
interface LocationProviderClientFactory {
    fun getClient(intervalMilliseconds: Long, distanceMeters: Int): LocationProviderClient
}
