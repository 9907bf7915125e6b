/*
 * Exposes a static, assignable factory for location clients, defaulting through mutableLazy to
 * DefaultLocationProviderClientFactory.
 */
package com.mineto.digital.msco.core.site.location.provider

import com.mineto.digital.msco.util.util.mutableLazy

class LocationProvider {
    companion object {
        @JvmStatic
        var factory by mutableLazy<LocationProviderClientFactory> {
            DefaultLocationProviderClientFactory()
        }
    }
}
