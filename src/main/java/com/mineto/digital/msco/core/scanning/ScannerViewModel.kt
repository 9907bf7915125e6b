/*
 * Holds the scanner screen's state and fetches its repositories from their providers when the
 * model is created. scannerState starts as PAUSED. startScanner and pauseScanner switch it, and
 * they pause the offline cache's fallback loading while scanning and resume it when paused.
 * onFocus stores the focused scan info, and loadProductByEAN compares against that stored info to
 * decide whether a load counts as a first load.
 */
package com.mineto.digital.msco.core.scanning

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData

import com.mineto.digital.msco.core.cart.CartRepository
import com.mineto.digital.msco.core.cart.CartRepositoryProvider
import com.mineto.digital.msco.core.product.OfflineProductCache
import com.mineto.digital.msco.core.product.ProductRepository
import com.mineto.digital.msco.core.product.ProductRepositoryProvider
import com.mineto.digital.msco.core.product.detail.ProductDetail
import com.mineto.digital.msco.core.site.SiteRepository
import com.mineto.digital.msco.core.site.SiteRepositoryProvider
import com.mineto.digital.msco.util.scanner.DecoderScanInfo
import com.mineto.digital.msco.util.scanner.ScannedCode

class ScannerViewModel : ViewModel() {
    private val siteRepository: SiteRepository = SiteRepositoryProvider.repository
    private val scanRepository: ScanRepository = ScanRepositoryProvider.repository
    private val cartRepository: CartRepository = CartRepositoryProvider.repository
    private val productRepository: ProductRepository = ProductRepositoryProvider.repository

    /**
     * Null when nothing is focused or after resetLastScannedCode.
     */
    val productDetailScanInfo: DecoderScanInfo? get() = scanRepository.scanInfoForCurrentScannedItem

    private val _scannerState = MutableLiveData(ScannerState.PAUSED)
    val scannerState: LiveData<ScannerState> = _scannerState

    fun canAddProductToCart(product: ProductDetail): Boolean {
        // With no detected site the product can never be added.
        val site = siteRepository.getDetectedSite() ?: return false
        // All three must hold: for example quantityInCart 2 with maxQuantity 2 gives false
        // whatever the site allows.
        return site.isSelfCheckoutEnabled && product.quantityInCart < product.maxQuantity && !isCartLimitReached()
    }

    fun isCartLimitReached() = cartRepository.isCartLimitReached()

    fun loadProductByEAN(code: ScannedCode) = run {
        // A different code than the one currently focused requires a fresh load
        val initialLoad = scanRepository.scanInfoForCurrentScannedItem?.scannedCode?.value != code.value
        productRepository.getProductByEan(code, initialLoad).asLiveData()
    }

    fun onFocus(code: DecoderScanInfo) = scanRepository.setScanInfo(code)

    fun resetLastScannedCode() = scanRepository.resetScannedInfo()

    fun startScanner() {
        // Repeated calls return early, so observers get no duplicate SCANNING value and the cache
        // is not toggled again.
        if (_scannerState.value == ScannerState.SCANNING) {
            return
        }
        _scannerState.value = ScannerState.SCANNING

        // Fallback loading pauses while scanning is active.
        OfflineProductCache.setLoadFallbackDataTaskPaused(true)
    }

    fun pauseScanner() {
        if (_scannerState.value == ScannerState.PAUSED) {
            return
        }
        _scannerState.value = ScannerState.PAUSED

        // Fallback loading resumes once the scanner is paused.
        OfflineProductCache.setLoadFallbackDataTaskPaused(false)
    }
}
