/*
 * Avoids starting a second backend request for the same identifier and detected site while one is
 * running, and writes each outcome into the shared flow cache. call builds a key from the
 * identifier and current site and returns when a non-cancelled call is stored under that key.
 * Otherwise it enqueues a scan request for EANs or a product-detail request for other types and
 * stores the Retrofit Call. The nested callback removes the key when the request finishes, then
 * routes a success to the EAN or product-ID cache method and a failure to the cache's error
 * handling. No request is made while no site is detected.
 */
package com.mineto.digital.msco.core.product

import retrofit2.Call
import com.mineto.digital.msco.core.networking.APICallerProvider
import com.mineto.digital.msco.core.networking.product.ProductRestResponse
import com.mineto.digital.msco.core.networking.product.ScanRestResponse
import com.mineto.digital.msco.core.product.ProductIdentifierType.EAN
import com.mineto.digital.msco.core.product.ProductRepository.ProductAPICallIdentifier
import com.mineto.digital.msco.core.site.SiteRepositoryProvider
import com.mineto.digital.msco.util.network.APICallback
import com.mineto.digital.msco.util.network.response.BaseResponse
import com.mineto.digital.msco.util.resource.ResourceError
import com.mineto.digital.msco.util.resource.ResourceStatus
import com.mineto.digital.msco.util.scanner.ScannedCode

import timber.log.Timber

import java.util.HashMap

/**
 * Responsible for making sure that API requests for a specific [ProductIdentifier] area made only once.
 */
internal class ProductRepositoryApiClientImpl(private val flowCache: ProductFlowCache) : ProductRepositoryApiClient {

    /**
     * Holds each call from enqueue until its callback runs; a cancelled call found here is removed
     * and treated as not downloading.
     */
    private val mProductLoadCalls: HashMap<ProductAPICallIdentifier, Call<out BaseResponse>> = HashMap()

    private fun getScanAPICall(
        identifier: ProductIdentifier,
        siteId: String
    ): Call<ScanRestResponse> = APICallerProvider.apiCaller.productRestService.loadScanResult(identifier.urlEncodedValue, siteId)

    private fun isAlreadyDownloading(identifier: ProductAPICallIdentifier): Boolean {
        val currentCall = mProductLoadCalls[identifier]
        if (currentCall != null && !currentCall.isCanceled) {
            return true
        } else {
            mProductLoadCalls.remove(identifier)
        }
        return false
    }

    override fun call(
        identifier: ProductIdentifier,
        code: ScannedCode?
    ) {
        // The site ID may be null here; the key is then built with null, and no request is sent
        // below.
        val id = ProductAPICallIdentifier(identifier, SiteRepositoryProvider.repository.getDetectedSiteId())
        if (isAlreadyDownloading(id)) {
            return
        }
        // EANs go to the scan endpoint URL-encoded; every other type, product numbers included,
        // goes raw to the product-detail endpoint.
        if (identifier.type == EAN) {
            SiteRepositoryProvider.repository.getDetectedSiteId()?.let { siteId ->
                val scanCall = getScanAPICall(identifier, siteId)
                mProductLoadCalls[id] = scanCall
                scanCall.enqueue(ApiCallback(id, code))
            }
        } else {
            SiteRepositoryProvider.repository.getDetectedSiteId()?.let { siteId ->
                val productCall = APICallerProvider.apiCaller.productRestService.loadProductDetail(identifier.value, siteId)
                mProductLoadCalls[id] = productCall
                productCall.enqueue(ApiCallback(id, code))
            }
        }
    }

    inner class ApiCallback<T : BaseResponse>(
        private val callId: ProductAPICallIdentifier,
        private val scannedCode: ScannedCode?
    ) : APICallback<T>() {

        /**
         * An error is ignored when the cache already holds SUCCESS for the identifier. Otherwise
         * 404 and 400 become PRODUCT_NOT_FOUND, keeping the backend's error list, and the cache
         * turns that into ERROR so the repository stops requesting the product. Other errors pass
         * through unchanged and leave the product NOT_RESOLVED.
         */
        override fun onError(statusCode: Int, resourceError: ResourceError) {
            mProductLoadCalls.remove(callId)
            if (flowCache.getStatus(callId.productIdentifier) == ResourceStatus.SUCCESS) {
                return
            } else {
                if (resourceError.type != ResourceError.Type.SCAN_RESPONSE_ERROR_IS_PROMOTION) {
                    Timber.d("scan and go")
                }
                val error = if (statusCode == 404 || statusCode == 400) {
                    ResourceError.getError(
                        ResourceError.Type.PRODUCT_NOT_FOUND,
                        resourceError.errors
                    )
                } else {
                    resourceError
                }
                flowCache.error(callId.productIdentifier, error)
            }
        }

        /**
         * Only these two response types reach the cache; any other type is only logged, so the
         * flow keeps its previous state, for example LOADING.
         */
        override fun onSuccess(statusCode: Int, response: T) {
            mProductLoadCalls.remove(callId)
            when (response) {
                is com.mineto.digital.msco.core.networking.product.ProductRestResponse -> flowCache.cacheByProductId(response, scannedCode)
                is com.mineto.digital.msco.core.networking.product.ScanRestResponse -> flowCache.cacheByEan(response, callId.productIdentifier.value, scannedCode)
                else -> {
                    // Unexpected response type from backend
                    Timber.d("scan and go")
                }
            }
        }
    }
}
