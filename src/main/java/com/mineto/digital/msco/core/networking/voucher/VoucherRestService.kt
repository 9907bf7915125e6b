/*
 * Puts the scanned code into the GET's URL path and returns the VoucherResponse wrapped in a
 * Result.
 */
package com.mineto.digital.msco.core.networking.voucher

import com.mineto.digital.msco.util.Result
import retrofit2.http.GET
import retrofit2.http.Path

/** Retrofit service looking up a scanned voucher code. */
interface VoucherRestService {
    @GET("voucher/scan/{eanCode}")
    suspend fun getVoucherByScan(@Path("eanCode") eanCode: String): Result<VoucherResponse>
}
