/*
 * Gson model of the client's platform, OS version, app name and API version, nested in LogRequest.
 */
package com.mineto.digital.msco.core.networking.trace

import com.google.gson.annotations.SerializedName

data class ClientInfo(
  @SerializedName("platform") val platform: String,
  @SerializedName("osVersion") val osVersion: String,
  @SerializedName("appName") val appName: String,
  @SerializedName("apiVersion") val apiVersion: String
)
