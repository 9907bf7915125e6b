/*
 * Retrofit suspend call that asks the backend whether this app version is allowed, sending app
 * details as query parameters.
 */
package com.mineto.digital.msco.core.networking.version

import com.mineto.digital.msco.util.Result
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface VersionInfoRestService {

    /**
     * Retrofit leaves out any query parameter whose argument is null, so each of these values may
     * be omitted.
     */
    @GET("versioninfo/allowed")
    @Headers("Content-Type: application/json", "Accept: application/json")
    suspend fun checkAppVersion(
        @Query("apiversion") apiVersion: String?,
        @Query("appname") appName: String?,
        @Query("buildnumber") buildNumber: String?,
        @Query("osversion") osVersion: String?,
        @Query("platform") platform: String?,
        @Query("versioncode") versionCode: String?
    ): Result<Unit>
}
