/*
 * Declares the Retrofit HTTP endpoints for fetching sites by coordinates, by beacon list, by
 * external id, or all at once. Only getNearbyMscoMarkets suspends; the others return a Call the
 * caller must execute or enqueue.
 */
package com.mineto.digital.msco.core.networking.site

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface SiteRestService {

  /**
   * The fixed query asks only for self checkout enabled sites, from index 0 up to to, which
   * defaults to 5.
   */
  @GET("site/list/{latitude}/{longitude}/1?onlySelfcheckoutEnabled=true&from=0")
  suspend fun getNearbyMscoMarkets(
    @Path("latitude") lat: Double,
    @Path("longitude") long: Double,
    @Query("to") to: Int = 5
  ): SitesResponse

  @GET("site/list/{latitude}/{longitude}/{distance}")
  fun loadSiteWithGeoCoordinates(
    @Path("latitude") latitude: Double,
    @Path("longitude") longitude: Double,
    @Path("distance") distanceInKm: Int
  ): Call<SitesResponse>

  @GET("site/list")
  fun loadAllSites(): Call<SitesResponse>

  @POST("site/beaconlist")
  fun loadSiteWithBeaconList(
    @Body siteBeaconListRequest: SiteBeaconListRequest
  ): Call<SiteResponse>

  @GET("site/single/externalId/{id}")
  fun loadSiteByExternalId(
    @Path("id") externalId: String
  ): Call<SiteResponse>
}
