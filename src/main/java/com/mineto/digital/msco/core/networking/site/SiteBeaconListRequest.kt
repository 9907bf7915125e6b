/*
 * Gson serializes this as an object holding one beacons array of Beacon entries.
 */
package com.mineto.digital.msco.core.networking.site

import com.google.gson.annotations.SerializedName

data class SiteBeaconListRequest(
    @SerializedName("beacons") val beacons: List<Beacon>
)
