/*
 * Serves product data as shared StateFlows from the flow cache, or as LiveData and callbacks built
 * on them, and triggers backend requests when the cached state is missing, unresolved or a reload
 * is asked for. Each lookup first gets or creates the cache entry, seeding it from a passed-in
 * detail or from the offline fallback store. callBackendApi then decides whether to mark the entry
 * loading and call the API client, which later writes the result into the same cache. Without
 * connectivity the call is deferred until the network reports connected. Once setup is ready, a
 * site-detection observer loads offline fallback data whenever an enabled site is detected.
 */
package com.mineto.digital.msco.core.product

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import com.mineto.digital.msco.core.ApplicationLifecycleProvider
import com.mineto.digital.msco.core.MscoSetup
import com.mineto.digital.msco.core.db.greendao.FallbackProduct
import com.mineto.digital.msco.core.db.greendao.PersistedCartItem
import com.mineto.digital.msco.core.db.toProductDetail
import com.mineto.digital.msco.core.networking.APICallerProvider
import com.mineto.digital.msco.core.networking.network.ConnectivityRepositoryProvider
import com.mineto.digital.msco.core.networking.product.AddToCartActionProductRequest
import com.mineto.digital.msco.core.networking.product.ProductRestResponse
import com.mineto.digital.msco.core.product.detail.ProductDetail
import com.mineto.digital.msco.core.site.SiteDetectionState
import com.mineto.digital.msco.core.site.SiteRepositoryProvider
import com.mineto.digital.msco.core.ui_datamodel.ResolutionState
import com.mineto.digital.msco.util.network.APICallback
import com.mineto.digital.msco.util.resource.Resource
import com.mineto.digital.msco.util.resource.ResourceError
import com.mineto.digital.msco.util.resource.ResourceStatus
import com.mineto.digital.msco.util.scanner.ScannedCode
import com.mineto.digital.msco.util.scanner.ScannedCodeType
import com.mineto.digital.msco.util.util.LifecycleAwareCallback
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The default API client shares this repository's flow cache, so its results land in the flows the
 * repository returns.
 */
open class ProductRepository @VisibleForTesting constructor(
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE) private val ioDispatcher: CoroutineDispatcher,
    private val flowCache: ProductFlowCache = ProductFlowCacheImpl(),
    private val api: ProductRepositoryApiClient = ProductRepositoryApiClientImpl(flowCache),
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE) internal val offlineCache: OfflineProductCache = OfflineProductCacheImpl()
) {

    /**
     * Ensures the site observer is registered at most once per repository, even if the whenReady
     * block runs again.
     */
    private val hasBeenInitialized = AtomicBoolean(false)
    /**
     * Collector started by the latest loadProductByEan call; it is cancelled when the next scan
     * starts.
     */
    private var scanJob: Job? = null

    init {
        MscoSetup.whenReady {
            if (!hasBeenInitialized.getAndSet(true)) {
                SiteRepositoryProvider.repository.siteDetectionState.observe(ApplicationLifecycleProvider.lifecycleOwner) { siteDetectionState ->
                    if (siteDetectionState is SiteDetectionState.EnabledSiteDetected) {
                        offlineCache.loadFallbackDataIfNeeded(dispatcher = ioDispatcher)
                    }
                }
            }
        }
    }

    /**
     * Calls the backend when a reload is forced or the state is not a success with every product
     * resolved. When online, the entry is marked LOADING first. When offline, the call waits for
     * connectivity with no loading mark, and each deferred call registers its own observer; the
     * API client skips identifiers whose download is already running.
     */
    private fun callBackendApi(identifier: ProductIdentifier, scannedCode: ScannedCode?, reloadEvenIfAlreadyDownloaded: Boolean, processedResource: Resource<List<ProductDetail>>) {
        if (reloadEvenIfAlreadyDownloaded || !isSuccessAndResolved(processedResource)) {
            if (isConnected()) {
                flowCache.loading(identifier)
                api.call(identifier, scannedCode)
            } else {
                waitUntilConnected {
                    api.call(identifier, scannedCode)
                }
            }
        }
    }

    /**
     * With the default reload value, a cached success whose products are all resolved is returned
     * without a request.
     */
    fun getProductByEan(scannedCode: ScannedCode, reloadEvenIfAlreadyDownloaded: Boolean = false): StateFlow<Resource<List<ProductDetail>>> =
        loadEanProduct(scannedCode.value, reloadEvenIfAlreadyDownloaded, scannedCode)

    @JvmOverloads
    fun getProductById(productId: String, scannedCode: ScannedCode?, reloadEvenIfAlreadyDownloaded: Boolean = false): Flow<Resource<ProductDetail>> =
        loadProduct(ProductIdentifier(productId, ProductIdentifierType.ID), reloadEvenIfAlreadyDownloaded, scannedCode)

    fun getProductByProductNumber(productNumber: String, scannedCode: ScannedCode): Flow<Resource<ProductDetail>> =
        loadProduct(ProductIdentifier(productNumber, ProductIdentifierType.PRODUCT_NUMBER), scannedCode = scannedCode)

    /**
     * With no cache entry, the cart item seeds it. Example offline: the detail is NOT_RESOLVED,
     * loadFallbackProduct finds no store product and returns a CONNECTION error holding the
     * detail, and callBackendApi then waits for connectivity.
     */
    fun getProductFromPersistedCart(persistedCartItem: PersistedCartItem, reloadEvenIfAlreadyDownloaded: Boolean): Flow<Resource<ProductDetail>> =
        loadProduct(
            ProductIdentifier(persistedCartItem.id, ProductIdentifierType.ID),
            reloadEvenIfAlreadyDownloaded,
            persistedCartItem.scannedCodeValue?.let { ScannedCode(it, ScannedCodeType.valueOf(persistedCartItem.scannedCodeType)) },
            persistedCartItem.toProductDetail(state = if (isConnected()) ResolutionState.RESOLVED else ResolutionState.NOT_RESOLVED)
        )

    private fun isConnected() = ConnectivityRepositoryProvider.instance.isConnected()

    /**
     * A null list counts as unresolved; an empty success list counts as resolved, because all() is
     * true on empty input. Example: SUCCESS with [RESOLVED, NOT_RESOLVED] gives false, so the
     * backend is called.
     */
    private fun isSuccessAndResolved(resource: Resource<List<ProductDetail>>): Boolean =
        if (resource.status == ResourceStatus.SUCCESS)
            resource.value?.all { it.resolutionState != ResolutionState.NOT_RESOLVED }?: false
        else false

    fun clearCache() {
        flowCache.clearCache()
    }

    fun insertIntoCacheByProductId(productDetail: ProductDetail) {
        flowCache.cacheByProductId(productDetail)
    }

    /**
     * Bypasses the cache lookup and the API client's deduplication. A success goes into the ID
     * cache, creating a flow only for cacheable products, and then to the callback as the raw
     * response.
     */
    fun loadAddToCartActionProduct(addToCartActionProductRequest: AddToCartActionProductRequest, callback: AddToCartActionCallback) {
        APICallerProvider.apiCaller.productRestService.loadAddToCartActionProduct(addToCartActionProductRequest).enqueue(object :
            APICallback<ProductRestResponse>() {
            override fun onError(statusCode: Int, resourceError: ResourceError) {
                callback.onCompletion(Resource.error(resourceError, null))
            }

            override fun onSuccess(statusCode: Int, response: ProductRestResponse) {
                flowCache.cacheByProductId(response)
                callback.onCompletion(Resource.success(response))
            }
        })
    }

    // region Overloads of methods with ProductIdentifier type

    private fun loadEanProduct(ean: String, reloadEvenIfAlreadyDownloaded: Boolean = true, scannedCode: ScannedCode? = null, fallbackDetail: ProductDetail? = null): StateFlow<Resource<List<ProductDetail>>> {
        val identifier = ProductIdentifier(ean, ProductIdentifierType.EAN)

        // On a miss, the EAN list is seeded with the single fallback product, or an empty list,
        // through toList.
        val flow = flowCache.getOrAdd(ean) {
            loadFallbackProduct(identifier, scannedCode, fallbackDetail).toList()
        }

        // Ask the backend unless every cached product for this EAN ended in an error
        if (flow.value.value.isNullOrEmpty() ||
            flow.value.value.let {
                // Examples: [ERROR, RESOLVED] has a non-ERROR product, so the backend is asked;
                // [ERROR] alone is not; an empty or null list always reaches callBackendApi.
                it == null || it.any { otherProductFromEan ->
                    otherProductFromEan.resolutionState != ResolutionState.ERROR
                }
            }
        ) {
            callBackendApi(identifier, scannedCode, reloadEvenIfAlreadyDownloaded, flow.value)
        }

        return flow
    }

    /**
     * An explicit fallback detail wins; otherwise the offline store is searched by identifier, and
     * its product is marked LOADING when online and NOT_RESOLVED when offline.
     */
    private fun loadFallbackProduct(identifier: ProductIdentifier, scannedCode: ScannedCode?, fallbackDetail: ProductDetail?): Resource<ProductDetail> {
        var productFallback: ProductDetail? = fallbackDetail
        var fallbackProduct: FallbackProduct? = null
        if (productFallback == null) {
            fallbackProduct = offlineCache.loadProduct(identifier)
            fallbackProduct?.let {
                productFallback =
                    it.toProductDetail(state = if (isConnected()) ResolutionState.LOADING else ResolutionState.NOT_RESOLVED, scannedCode = scannedCode)
            }
        }
        // Online always gives LOADING, with or without a product. Offline gives SUCCESS only for a
        // store hit. Otherwise the result is a CONNECTION error holding whatever detail exists,
        // for example a null value when nothing was found.
        val resource: Resource<ProductDetail> = when {
            isConnected() -> Resource.loading(productFallback)
            fallbackProduct != null && productFallback != null -> Resource.success(productFallback)
            else -> Resource.error(ResourceError.getError(ResourceError.Type.CONNECTION), productFallback)
        }
        // Unless the seed is an error, it is also registered under every EAN of the store product,
        // so later scans of those codes start from it; EAN entries that already exist are left
        // alone.
        if (resource.status != ResourceStatus.ERROR) {
            fallbackProduct?.eans?.forEach { persistedEan ->
                flowCache.getOrAdd(persistedEan.id) {
                    resource.toList()
                }
            }
        }
        return resource
    }

    /**
     * The backend is skipped only when the cached product is already marked ERROR (not found);
     * otherwise callBackendApi decides, given the state wrapped as a list.
     */
    private fun loadProduct(identifier: ProductIdentifier, reloadEvenIfAlreadyDownloaded: Boolean = true, scannedCode: ScannedCode? = null, fallbackDetail: ProductDetail? = null): StateFlow<Resource<ProductDetail>> {
        val flow = flowCache.getOrAdd(identifier) {
            loadFallbackProduct(identifier, scannedCode, fallbackDetail)
        }
        if (flow.value.value?.resolutionState != ResolutionState.ERROR) {
            callBackendApi(identifier, scannedCode, reloadEvenIfAlreadyDownloaded, flow.value.toList())
        }
        return flow
    }

    // endregion

    // region LiveData support

    @JvmOverloads
    fun loadProductByEan(scannedCode: ScannedCode, scanCallback: ScanCallback, reloadEvenIfAlreadyDownloaded: Boolean = false) {
        // Each call starts a new main-thread coroutine that collects a StateFlow, which never
        // completes; the one of the previous scan is cancelled first.
        scanJob?.cancel()
        // A fresh main scope per scan collects on the main thread and hands every state of the EAN
        // flow to the callback, starting with its current value.
        scanJob = MainScope().launch {
            loadEanProduct(scannedCode.value, reloadEvenIfAlreadyDownloaded, scannedCode).collect {
                scanCallback.onComplete(it)
            }
        }
    }

    @JvmOverloads
    fun loadProductById(productId: String, scannedCode: ScannedCode?, reloadEvenIfAlreadyDownloaded: Boolean = false): LiveData<Resource<ProductDetail>> {
        // asLiveData collects the flow only while the LiveData has active observers.
        return getProductById(productId, scannedCode, reloadEvenIfAlreadyDownloaded).asLiveData()
    }

    fun loadProductByProductNumber(productNumber: String, scannedCode: ScannedCode): LiveData<Resource<ProductDetail>> {
        return getProductByProductNumber(productNumber, scannedCode).asLiveData()
    }

    fun loadProductFromPersistedCart(persistedCartItem: PersistedCartItem, reloadEvenIfAlreadyDownloaded: Boolean): LiveData<Resource<ProductDetail>> {
        return getProductFromPersistedCart(persistedCartItem, reloadEvenIfAlreadyDownloaded).asLiveData()
    }

    // endregion

    fun setLoadFallbackDataTaskPaused(paused: Boolean) {
        // Forwards to a switch on the companion, so it is shared by all repository instances.
        OfflineProductCache.setLoadFallbackDataTaskPaused(paused)
    }

    class ScanCallback(lifecycle: Lifecycle, complete: (Resource<List<ProductDetail>>) -> Unit) :
        LifecycleAwareCallback<Resource<List<ProductDetail>>>(lifecycle, complete)

    /**
     * Key for in-flight API calls, so the same identifier under another detected site counts as a
     * separate call.
     */
    internal data class ProductAPICallIdentifier(val productIdentifier: ProductIdentifier, val siteId: String?)

    interface AddToCartActionCallback {
        fun onCompletion(resource: Resource<ProductRestResponse>)
    }
}

/**
 * Keeps status and error and turns a null product into an empty list, so an EAN entry seeded
 * without a product is treated as empty.
 */
internal fun Resource<ProductDetail>.toList(): Resource<List<ProductDetail>> =
    Resource(status, value?.let { listOf(it) } ?: listOf(), error)
