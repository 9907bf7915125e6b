/*
 * Sends a trace LogRequest as a JSON POST body; the answer carries no data beyond success or
 * failure.
 */
package com.mineto.digital.msco.core.networking.trace

import com.mineto.digital.msco.util.Result
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/** Retrofit service for the session trace log. */
interface TraceRestService {

    @POST("trace/log")
    @Headers("Content-Type: application/json")
    suspend fun sendTraceLog(@Body request: LogRequest): Result<Unit>
}
