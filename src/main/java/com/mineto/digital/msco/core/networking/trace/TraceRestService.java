package com.mineto.digital.msco.core.networking.trace;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import com.mineto.digital.msco.util.Result;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Retrofit service that posts trace log entries to the backend.
 */
public interface TraceRestService {

    /**
     * Suspend function seen from Java: the continuation receives a Result carrying Unit, so only
     * success or failure matters.
     */
    @POST("trace/log")
    @Headers("Content-Type: application/json")
    Object sendTraceLog(@Body LogRequest request, Continuation<? super Result<Unit>> continuation);
}
