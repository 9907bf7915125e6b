package com.mineto.digital.msco.core.networking.version;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import com.mineto.digital.msco.util.Result;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

/**
 * Retrofit service asking the backend whether this app build is allowed.
 */
public interface VersionInfoRestService {

    /**
     * All values go out as query parameters; a null argument leaves that parameter out of the URL.
     * The answer is only success or failure in the Result.
     */
    @GET("versioninfo/allowed")
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})
    Object checkAppVersion(@Query("apiversion") String apiVersion,
                           @Query("appname") String appName,
                           @Query("buildnumber") String buildNumber,
                           @Query("osversion") String osVersion,
                           @Query("platform") String platform,
                           @Query("versioncode") String versionCode,
                           Continuation<? super Result<Unit>> continuation);
}
