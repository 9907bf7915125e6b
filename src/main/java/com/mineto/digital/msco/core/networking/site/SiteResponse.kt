/*
 * Gson model of a site covering its address, feature flags, coordinates, beacons and cart limit,
 * with most fields nullable. It extends BaseResponse, so it also carries an errors list.
 */
package com.mineto.digital.msco.core.networking.site

import com.google.gson.annotations.SerializedName

import android.location.Location

import com.mineto.digital.msco.util.network.response.BaseResponse

@Suppress("MagicNumber")
data class SiteResponse(
    @SerializedName("name") val name: String?,
    @SerializedName("city") val city: String?,
    @SerializedName("street") val street: String?,
    @SerializedName("zipCode") val zipCode: String?,
    @SerializedName("country") val country: String?,
    @SerializedName("id") val id: String?,
    @SerializedName("externalIdentifier") val externalIdentifier: String?,
    @SerializedName("imageHash") val imageHash: String?,
    @SerializedName("navigationEnabled") val isNavigationEnabled: Boolean?,
    @SerializedName("selfcheckoutEnabled") val isSelfCheckoutEnabled: Boolean,
    @SerializedName("latitude") val latitude: Double?,
    @SerializedName("distanceInMeters") val distanceInMeters: Double?,
    @SerializedName("longitude") val longitude: Double?,
    @SerializedName("beacons") val beacons: List<Beacon>?,
    @SerializedName("cartLimitActive") val isCartLimitActive: Boolean?,
    @SerializedName("cartLimit") val cartLimit: Int?
) : BaseResponse() {

  /**
   * A new Location is built on each read, and the result is null unless both latitude and
   * longitude are present. Only these two coordinates decide the outcome, so latitude 52.5 with no
   * longitude gives null, and distanceInMeters is not used.
   */
  val location: Location?
    get() = if (latitude != null && longitude != null) {
      Location("").apply {
        this.latitude = this@SiteResponse.latitude
        this.longitude = this@SiteResponse.longitude
      }
    } else null
}
