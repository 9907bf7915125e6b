/*
 * Beacon identifiers mapped to the JSON keys majorId and minorId, plus an optional battery
 * percentage.
 */
package com.mineto.digital.msco.core.networking.site

import com.google.gson.annotations.SerializedName

data class Beacon(
    @SerializedName("majorId") val major: String,
    @SerializedName("minorId") val minor: String,
    @SerializedName("remainingBatteryPercentage") private val remainingBatteryPercentage: Int?
)
