/*
 * Retrofit interface that posts a cart to basket/evaluate and returns the evaluation as a Call.
 */
package com.mineto.digital.msco.core.networking.cart;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface CartRestService {

    /**
     * These headers mark the request body as JSON and ask for JSON back.
     */
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})
    @POST("basket/evaluate")
    Call<CartEvaluationResponse> evaluate(@Body CartEvaluationRequest request);
}
