/*
 * Gson payload pairing a LogAction with a site id and the sending ClientInfo.
 */
package com.mineto.digital.msco.core.networking.trace

import com.google.gson.annotations.SerializedName

data class LogRequest(
  @SerializedName("action") val action: LogAction,
  @SerializedName("siteId") val siteId: String,
  @SerializedName("clientInfo") val clientInfo: ClientInfo
)
