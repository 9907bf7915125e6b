package com.mineto.digital.msco.core.site

import com.mineto.digital.msco.core.networking.site.SiteResponse

data class AvailableSites(
    val state: State,
    val sites: List<SiteResponse>,
    val queriedDistance: Double
) {

    enum class State {
        /**
         * Returning sites that fit the criteria
         */
        NEARBY,

        /**
         * Returning all sites available
         */
        ALL_AVAILABLE
    }

    /**
     * Computed on each access from sites.
     */
    val numberOfSelfCheckoutEnabledSites get() = sites.count { it.isSelfCheckoutEnabled }
}
