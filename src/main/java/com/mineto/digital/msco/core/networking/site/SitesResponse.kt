/*
 * Gson model of a site list reply, holding the sites and their numOfEntries count, on top of
 * BaseResponse.
 */
package com.mineto.digital.msco.core.networking.site

import com.google.gson.annotations.SerializedName
import com.mineto.digital.msco.util.network.response.BaseResponse

class SitesResponse(
  @field:SerializedName("sites")
  val sites: List<SiteResponse>,

  @field:SerializedName("numOfEntries")
  val numOfEntries: Int
): BaseResponse()
