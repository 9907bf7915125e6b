/*
 * Retrofit interface for product lookups by ID or EAN per site, streamed fallback list and image
 * downloads, and an add-to-cart action POST.
 */
package com.mineto.digital.msco.core.networking.product;

import okhttp3.ResponseBody;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Streaming;

public interface ProductRestService {

    @Headers({"Content-Type: application/json"})
    @GET("product/detail/{productId}/{siteId}")
    Call<ProductRestResponse> loadProductDetail(@Path("productId") String productId,
                                                @Path("siteId") String siteId);

    /**
     * With encoded = true, Retrofit puts the EAN into the path as given, without percent-encoding,
     * so the caller must already have encoded any reserved characters.
     */
    @Headers({"Content-Type: application/json"})
    @GET("product/scan/{eanCode}/{siteId}")
    Call<ScanRestResponse> loadScanResult(@Path(value = "eanCode", encoded = true) String eanCode,
                                          @Path("siteId") String siteId);

    @GET("product/fallback/list/csv")
    @Streaming
    Call<ResponseBody> loadFallbackCSVList();

    @GET("product/fallback/image")
    @Streaming
    Call<ResponseBody> loadFallbackProductImage();

    @Headers({"Content-Type: application/json"})
    @POST("product/addtocartaction")
    Call<ProductRestResponse> loadAddToCartActionProduct(@Body AddToCartActionProductRequest request);
}
