/*
 * The default method sends the code to the voucher REST service, so an implementation that
 * overrides nothing queries the backend. VoucherCallback receives its outcome as a Resource rather
 * than a Result.
 */
package com.mineto.digital.msco.core.voucher

import com.mineto.digital.msco.core.networking.APICallerProvider
import com.mineto.digital.msco.core.networking.voucher.VoucherResponse
import com.mineto.digital.msco.util.Result
import com.mineto.digital.msco.util.resource.Resource

/**
 * Looks up a scanned voucher code; the host app may set its own on [VoucherRepository.voucherProvider].
 * By default the backend's voucher/scan is asked.
 */
interface VoucherProvider {

    suspend fun getVoucherByCode(code: String): Result<VoucherResponse> =
        APICallerProvider.apiCaller.getVoucherRestService().getVoucherByScan(code)

    interface VoucherCallback {

        fun onVoucherComplete(resource: Resource<VoucherResponse>)
    }
}
