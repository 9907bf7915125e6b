package com.mineto.digital.msco.core.scanning

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.mineto.digital.msco.core.ApplicationLifecycleProvider
import com.mineto.digital.msco.core.MscoSetup
import com.mineto.digital.msco.core.product.ProductRepository
import com.mineto.digital.msco.core.product.ProductRepositoryProvider
import com.mineto.digital.msco.core.product.detail.ProductDetail
import com.mineto.digital.msco.core.site.SiteRepositoryProvider
import com.mineto.digital.msco.core.tracking.Track
import com.mineto.digital.msco.core.tracking.TrackingEvent
import com.mineto.digital.msco.core.voucher.Voucher
import com.mineto.digital.msco.core.voucher.VoucherRepositoryProvider
import com.mineto.digital.msco.core.voucher.VoucherSource
import com.mineto.digital.msco.util.resource.Resource
import com.mineto.digital.msco.util.resource.ResourceError
import com.mineto.digital.msco.util.resource.ResourceStatus
import com.mineto.digital.msco.util.scanner.DecoderScanInfo
import com.mineto.digital.msco.util.scanner.ScannedCode
import com.mineto.digital.msco.util.util.Either

class ScanRepository {

    private val productRepository by lazy { ProductRepositoryProvider.repository }
    private val voucherRepository by lazy { VoucherRepositoryProvider.repository }

    private val _scannedItem = MutableLiveData<Either<Resource<List<ProductDetail>>?, Resource<Voucher>>>()

    internal var showReminderToScanProductsAtCashRegister: Boolean = false

    private val scannedProductObserver = Observer<Resource<List<ProductDetail>>> { info -> onScannedProductUpdated(info!!) }

    var scanInfoForCurrentScannedItem: DecoderScanInfo? = null
        private set

    /**
     * Products observed for the current scan; reused when the same code is scanned again.
     */
    private var currentlyObservedProducts: LiveData<Resource<List<ProductDetail>>>? = null

    /** Store the last scanned info in order to prevent unwanted double scans */
    private var lastScannedInfo: DecoderScanInfo? = null

    init {
        // listen to voucher updates
        MscoSetup.whenReady {
            voucherRepository.addListener { voucherId, _ ->
                _scannedItem.value?.ifRight {
                    // if we have a voucher in the result check if it is the one that is updated and update the live data
                    it.value?.id?.let { id -> if (id == voucherId) _scannedItem.postValue(_scannedItem.value) }
                }
            }
        }
    }

    /**
     * Publishes the state of the scanned product and tracks the scan result.
     * A promotion error starts loading the scanned code as a voucher instead.
     */
    private fun onScannedProductUpdated(info: Resource<List<ProductDetail>>) {
        val scanInfo = scanInfoForCurrentScannedItem

        // LOADING with cached data is shown like a success, but only SUCCESS is tracked below, so
        // a cached value followed by fresh data is tracked once.
        if (((info.status == ResourceStatus.SUCCESS) || (info.status == ResourceStatus.LOADING)) && (info.value != null)) {
            _scannedItem.value = Either.left(info)

            if (scanInfo != null) {
                //track scan result only if status is success
                _scannedItem.value?.ifLeft {
                    if (it?.status == ResourceStatus.SUCCESS) {
                        trackScanResult(info.value!!, scanInfo.scannedCode)
                    }
                }
            }
        } else if (info.status == ResourceStatus.LOADING) {
            _scannedItem.value = Either.left(info)
        } else if (info.status == ResourceStatus.ERROR) {
            if (info.error?.type == ResourceError.Type.SCAN_RESPONSE_ERROR_IS_PROMOTION) {
                // The code is treated as a voucher from here on, so further product updates must
                // not reach _scannedItem.
                dropCurrentlyObservedProduct()
                // Without the scan info or a detected site, the voucher is not loaded and
                // _scannedItem keeps its last value.
                scanInfo ?: return

                val siteId = SiteRepositoryProvider.repository.getDetectedSiteId()
                siteId ?: return

                // Publishes the voucher as loading right away, so observers switch from the
                // product side to the voucher side before the load finishes.
                _scannedItem.value = Either.right(Resource.loading(null))
                voucherRepository.loadVoucher(scanInfo.scannedCode.value, siteId, VoucherSource.PRODUCT_SCANNER) {
                    onScanVoucherResolved(scanInfo, it)
                }
            } else if (scanInfo != null && info.error != null) {
                Track.action(TrackingEvent.Action.ProductScanError(scannedCode = scanInfo.scannedCode, error = info.error))
                Track.action(TrackingEvent.Action.ProductScanNotFound(ean = scanInfo.scannedCode.value))

                _scannedItem.value = Either.left(info)
            }
        }
    }

    private fun onScanVoucherResolved(scanInfo: DecoderScanInfo, resource: Resource<Voucher>) {
        // This check ensures the voucher scan was not cancelled
        if (lastScannedInfo == scanInfo) {
            _scannedItem.value = Either.right(resource)
        }

        resource.value?.let { Track.action(TrackingEvent.Action.VoucherScan(it)) }
        resource.error?.let { Track.action(TrackingEvent.Action.VoucherScanError(scannedCode = scanInfo.scannedCode, error = it)) }
    }

    private fun dropCurrentlyObservedProduct() {
        currentlyObservedProducts?.removeObserver(scannedProductObserver)
        currentlyObservedProducts = null
    }

    private fun startObserving(liveData: LiveData<Resource<List<ProductDetail>>>) {
        // Bound to the application lifecycle owner, so the observer stays attached until
        // dropCurrentlyObservedProduct removes it.
        liveData.observe(ApplicationLifecycleProvider.lifecycleOwner, scannedProductObserver)
    }

    /**
     * Tracks the result of a successful scan.
     * @param resultList The matching products of current scan.
     */
    private fun trackScanResult(resultList: List<ProductDetail>, scannedCode: ScannedCode) {
        Track.action(TrackingEvent.Action.ScanResult(scannedCode.value, resultList.firstOrNull(), scannedCode, resultList.map { it }))
    }

    val scannedItem: LiveData<Either<Resource<List<ProductDetail>>?, Resource<Voucher>>>
        get() = _scannedItem

    fun resetScannedInfo() {
        lastScannedInfo = null
        scanInfoForCurrentScannedItem = null
    }

    fun resetScannedItem() {
        resetScannedInfo()
        dropCurrentlyObservedProduct()
        scanInfoForCurrentScannedItem = null
        // Left(null) tells observers there is no scan result, as opposed to a product result that
        // is loading or failed.
        _scannedItem.value = Either.left(null)
    }

    fun setScanInfo(scanInfo: DecoderScanInfo): LiveData<Resource<List<ProductDetail>>> {
        // Use already loading or successfully loaded data, if available.
        if (lastScannedInfo == scanInfo && currentlyObservedProducts != null
            && currentlyObservedProducts?.value?.status != ResourceStatus.ERROR) {
            // Same code scanned again while its load is still running or has succeeded: return the
            // existing LiveData so no second request starts and the observer is not attached
            // twice.
            return currentlyObservedProducts as LiveData<Resource<List<ProductDetail>>>
        }
        // Set before the voucher callback can run, so onScanVoucherResolved can tell whether this
        // scan is still the current one.
        lastScannedInfo = scanInfo

        // Detach from the previous scan's LiveData so its late updates can no longer overwrite the
        // result of this scan.
        dropCurrentlyObservedProduct()

        scanInfoForCurrentScannedItem = scanInfo

        val liveData = MutableLiveData<Resource<List<ProductDetail>>>()

        val callback = ProductRepository.ScanCallback(ApplicationLifecycleProvider.lifecycleOwner.lifecycle) { resource ->
            liveData.value = resource

            // for the show reminder scan product info at cashregister state distinguish between errors to show
            // a message
            if(resource.status==ResourceStatus.ERROR) {
                // Only error results can set the cash-register reminder; a success never clears it
                // here.
                resource?.error?.type?.showReminderIfProductNeedsToBeScannedAtCashRegister()
            }
        }

        productRepository.loadProductByEan(scanInfo.scannedCode, callback)

        currentlyObservedProducts = liveData

        startObserving(liveData)
        return liveData
    }
}
