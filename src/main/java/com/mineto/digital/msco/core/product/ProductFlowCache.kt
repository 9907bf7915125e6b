package com.mineto.digital.msco.core.product

import com.mineto.digital.msco.core.networking.product.ProductRestResponse
import com.mineto.digital.msco.core.networking.product.ScanRestResponse
import com.mineto.digital.msco.core.product.detail.ProductDetail
import com.mineto.digital.msco.util.resource.Resource
import com.mineto.digital.msco.util.resource.ResourceError
import com.mineto.digital.msco.util.resource.ResourceStatus
import com.mineto.digital.msco.util.scanner.ScannedCode
import kotlinx.coroutines.flow.StateFlow

/**
 * Cache of product detail flows keyed by product identifier or by EAN; a null flow value means no
 * resource has been set yet.
 */
interface ProductFlowCache {
    /**
     * Returns null when nothing is cached for the identifier.
     */
    fun getStatus(productIdentifier: ProductIdentifier): ResourceStatus?
    fun getOrAdd(
        productIdentifier: ProductIdentifier,
        buildProductDetail: () -> Resource<ProductDetail>,
    ): StateFlow<Resource<ProductDetail>>

    /**
     * EAN lookups yield a list, as one EAN can match several products.
     */
    fun getOrAdd(
        ean: String,
        buildProductDetails: () -> Resource<List<ProductDetail>>,
    ): StateFlow<Resource<List<ProductDetail>>>

    /**
     * Caches the given scan response.
     *
     * @param response network response with values to cache
     * @param ean EAN to use as cache identifier
     * @param code [ScannedCode] that generated the scan response (if scanning is the source)
     */
    fun cacheByEan(
        response: ScanRestResponse,
        ean: String,
        code: ScannedCode?,
    )

    /**
     * Caches the given product response.
     *
     * @param response network response with values to cache
     * @param code [ScannedCode] that generated the scan response (if scanning is the source)
     */
    fun cacheByProductId(
        response: ProductRestResponse,
        code: ScannedCode? = null,
    )
    /**
     * Caches an already built detail without a network response or scanned code.
     */
    fun cacheByProductId(productDetail: ProductDetail)

    /**
     * Marks the entry as loading so observers of its flow see the state change before the result
     * arrives.
     */
    fun loading(productIdentifier: ProductIdentifier)

    /**
     * Records a failed load for the identifier so collectors of its flow receive the error instead
     * of waiting.
     */
    fun error(
        productIdentifier: ProductIdentifier,
        error: ResourceError,
    )

    /**
     * Clears all the cached product info.
     */
    fun clearCache()
}
