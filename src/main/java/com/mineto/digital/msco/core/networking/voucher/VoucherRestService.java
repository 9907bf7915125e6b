package com.mineto.digital.msco.core.networking.voucher;

import kotlin.coroutines.Continuation;

import com.mineto.digital.msco.util.Result;

import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Retrofit service that resolves a scanned code to a voucher.
 */
public interface VoucherRestService {
    /**
     * Unlike the product scan, this EAN path segment is URL-encoded by Retrofit.
     */
    @GET("voucher/scan/{eanCode}")
    Object getVoucherByScan(@Path("eanCode") String eanCode, Continuation<? super Result<VoucherResponse>> continuation);
}
