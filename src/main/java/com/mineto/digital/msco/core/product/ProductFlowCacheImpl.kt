/*
 * Keeps one shared MutableStateFlow per product identifier and one per EAN string, so every caller
 * asking for the same product observes the same state. Network results, loading marks and errors
 * are pushed into those existing flows rather than replacing them. The EAN map holds a product
 * list per code and fans out into the per-ID map: initial EAN states, loading, errors and
 * successes also reach the flows of the contained product IDs. A product flow created under a
 * non-ID identifier is also registered under the product's ID while that key is free, so later ID
 * lookups reach the same flow. Both maps are locked on the map object itself; loading and error
 * only touch entries that getOrAdd or a cache call already created.
 */
package com.mineto.digital.msco.core.product

import com.mineto.digital.msco.core.networking.product.ProductRestResponse
import com.mineto.digital.msco.core.networking.product.ScanRestResponse
import com.mineto.digital.msco.core.product.ProductIdentifierType.EAN
import com.mineto.digital.msco.core.product.ProductIdentifierType.ID
import com.mineto.digital.msco.core.product.detail.ProductDetail
import com.mineto.digital.msco.core.ui_datamodel.ResolutionState
import com.mineto.digital.msco.util.resource.Resource
import com.mineto.digital.msco.util.resource.ResourceError
import com.mineto.digital.msco.util.resource.ResourceStatus
import com.mineto.digital.msco.util.scanner.ScannedCode

import timber.log.Timber

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

internal class ProductFlowCacheImpl : ProductFlowCache {

    /**
     * Keyed by the whole identifier, value plus type, so one string used as an ID and as a product
     * number gives two keys; one flow may sit under several keys.
     */
    private val productFlows = mutableMapOf<ProductIdentifier, MutableStateFlow<Resource<ProductDetail>>>()
    /**
     * Keyed by the raw EAN string only; each flow holds the full product list returned for that
     * code.
     */
    private val eanFlows = mutableMapOf<String, MutableStateFlow<Resource<List<ProductDetail>>>>()

    private fun createFlow(identifier: ProductIdentifier, resource: Resource<ProductDetail>): MutableStateFlow<Resource<ProductDetail>> {
        val flow = MutableStateFlow(resource)
        synchronized(productFlows) {
            productFlows[identifier] = flow
            // The ID alias is added only for non-ID identifiers whose resource carries a product.
            // An existing ID flow is kept, so the two keys can then point at different flows.
            // Example: creating for ("4001", PRODUCT_NUMBER) with productId "p7" also stores the
            // flow under ("p7", ID) unless that key is already taken.
            if (identifier.type != ID && resource.value != null) {
                val idFlowKey = ProductIdentifier(resource.value.productId, ID)
                if (!productFlows.containsKey(idFlowKey))
                    productFlows[idFlowKey] = flow
            }
        }
        return flow
    }

    /**
     * Pushes the resource into the existing flow for the key. When no flow exists, one is created
     * only if creationAllowed is true, so uncacheable results refresh current subscribers without
     * adding an entry.
     */
    private fun update(identifier: ProductIdentifier, resource: Resource<ProductDetail>, creationAllowed: Boolean = true) {
        synchronized(productFlows) {
            val flow = productFlows[identifier]
            flow?.let {
                it.update { resource }
            } ?: let {
                if (creationAllowed)
                    createFlow(identifier, resource)
            }
        }
    }

    /**
     * On a miss, createFlow already stores the flow under id and perhaps its ID alias, and
     * getOrPut stores the same flow under id again. The producer runs only on a miss and holds the
     * lock; createFlow's own synchronized block re-enters that lock on the same thread.
     */
    override fun getOrAdd(id: ProductIdentifier, initialStateProducer: () -> Resource<ProductDetail>):
            StateFlow<Resource<ProductDetail>> {
        synchronized(productFlows) {
            return productFlows.getOrPut(id) {
                createFlow(id, initialStateProducer.invoke())
            }
        }
    }

    /**
     * On a miss, each product in the produced list is also written to the ID cache as a
     * single-product resource carrying the list's status and error. This happens under the EAN
     * lock while update takes the product lock.
     */
    override fun getOrAdd(ean: String, initialStateProducer: () -> Resource<List<ProductDetail>>):
            StateFlow<Resource<List<ProductDetail>>> {

        synchronized(eanFlows) {
            return eanFlows.getOrPut(ean) {
                val resource = initialStateProducer.invoke()
                // Put all products in cache
                resource.value?.forEach {
                    // update reuses an existing flow for this product id, so earlier collectors
                    // of that id keep getting updates.
                    update(ProductIdentifier(it.productId, ID), Resource(resource.status, it, resource.error))
                }
                MutableStateFlow(resource)
            }
        }
    }

    /**
     * EAN identifiers are looked up by value in the EAN map, every other type by the whole
     * identifier; null means no flow exists.
     */
    override fun getStatus(id: ProductIdentifier): ResourceStatus? {
        return if (id.type == EAN) {
            val ean = id.value
            eanFlows[ean]?.value?.status
        } else {
            productFlows[id]?.value?.status
        }
    }

    override fun error(id: ProductIdentifier, error: ResourceError) {
        // PRODUCT_NOT_FOUND marks products ERROR, which makes the repository stop requesting them.
        // Any other error gives NOT_RESOLVED, which keeps them eligible for a retry.
        var state =
            if (error.type == ResourceError.Type.PRODUCT_NOT_FOUND) {
                ResolutionState.ERROR
            } else {
                ResolutionState.NOT_RESOLVED
            }
        if (id.type == EAN) {
            val ean = id.value
            eanFlows[ean]?.let { flow ->
                // For EANS we create an error response also for the products separately.
                val products = flow.value.value?.map {
                    // The recursive call marks each contained product's own ID flow with the same
                    // error and the same state rule.
                    error(ProductIdentifier(it.productId, ID), error)
                    it.copy(resolutionState = state)
                }

                // The list keeps its products, now carrying the new resolution state, so they stay
                // visible next to the error.
                val resource = Resource.error(error, products)

                flow.update {
                    // Reports an EAN flow that was not in error state before
                    if (it.status != ResourceStatus.ERROR) {
                        Timber.d("scan and go")
                    }
                    resource
                }
            }
        } else {
            // For non-EAN identifiers the product is kept and only its resolution state and status
            // change; no flow is created when none exists.
            productFlows[id]?.update { resource ->
                val resolvedProduct = resource.value?.copy(resolutionState = state)
                Resource.error(error, resolvedProduct)
            }
        }
    }

    override fun loading(id: ProductIdentifier) {
        if (id.type == EAN) {
            val flow = eanFlows[id.value]
            // Returning early when the list is already LOADING also skips the per-product loop.
            if (flow == null || flow.value.status == ResourceStatus.LOADING)
                return
            flow.update { it.copy(status = ResourceStatus.LOADING) }

            // For EANS we update the products separately.
            flow.value.value?.forEach {
                loading(ProductIdentifier(it.productId, ID))
            }
        } else {
            // The resource is copied only when its status changes; an already loading resource is
            // returned as it is.
            productFlows[id]?.update { resource ->
                if (resource.status != ResourceStatus.LOADING) {
                    resource.copy(status = ResourceStatus.LOADING)
                } else resource
            }
        }
    }

    override fun cacheByEan(response: ScanRestResponse, ean: String, code: ScannedCode?) {
        val resource = Resource.success(
            response.products.map {
                it.toProductDetail(code)
            }
        )

        // Put complete ean response to cache - except if the response has at least one product uncacheable
        synchronized(eanFlows) {
            // Products whose cacheable is null count as cacheable. When any product is
            // uncacheable, the entry leaves the map, but the removed flow still receives the
            // result for its current collectors. The next getOrAdd for this EAN then creates a
            // fresh flow.
            if (response.products.any { it.cacheable == false }) {
                // Reset existing in cache
                eanFlows.remove(ean)?.update { resource }
            } else {
                // update returns Unit, so the result is null only when no entry existed, and a new
                // flow is stored in that case.
                val flow = eanFlows[ean]?.update { resource }
                if (flow == null)
                    eanFlows[ean] = MutableStateFlow(resource)
            }
        }

        // Put every contained product also to id-cache
        response.products.forEach {
            // Products are passed to the id cache even when the EAN entry was removed; uncacheable
            // ones only update an existing flow.
            cacheByProductId(it, code)
        }
    }

    /**
     * Whether a missing flow may be created follows the detail's isCacheable flag; existing flows
     * are refreshed either way.
     */
    override fun cacheByProductId(response: ProductRestResponse, code: ScannedCode?) {
        val detail = response.toProductDetail(code)
        update(ProductIdentifier(detail.productId, ID), Resource.success(detail), detail.isCacheable)
    }

    override fun cacheByProductId(productDetail: ProductDetail) {
        // Uncacheable details are dropped here entirely, unlike the response overload, which still
        // refreshes an existing flow.
        if (productDetail.isCacheable) {
            val identifier = ProductIdentifier(productDetail.productId, ID)
            update(identifier, Resource.success(productDetail))
        }
    }

    /**
     * Flows already handed out keep their last value; later cache writes go only to flows created
     * after the clear.
     */
    override fun clearCache() {
        synchronized(productFlows) {
            productFlows.clear()
        }
        synchronized(eanFlows) {
            eanFlows.clear()
        }
        Timber.i("state changed")
    }
}
