/*
 * Derives the scan overlay's state as LiveData from shared scan, site and voucher repositories and
 * passes user actions back to them. Site detection decides whether the cart is offered and whether
 * an open product detail should close after the site is left. The scanned product list or voucher
 * is reshaped into one overlay item, which the voucher toggle also reads.
 */
package com.mineto.digital.msco.core.overlay

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.mineto.digital.msco.core.scanning.ScanRepository
import com.mineto.digital.msco.core.scanning.ScanRepositoryProvider
import com.mineto.digital.msco.core.site.SiteDetectionState
import com.mineto.digital.msco.core.site.SiteRepository
import com.mineto.digital.msco.core.site.SiteRepositoryProvider
import com.mineto.digital.msco.core.product.detail.ProductDetail
import com.mineto.digital.msco.core.voucher.Voucher
import com.mineto.digital.msco.core.voucher.VoucherRepository
import com.mineto.digital.msco.core.voucher.VoucherRepositoryProvider
import com.mineto.digital.msco.util.resource.Resource
import com.mineto.digital.msco.util.util.Either

class OverlayViewModel : ViewModel() {
    private val scanRepository: ScanRepository = ScanRepositoryProvider.repository
    private val siteRepository: SiteRepository = SiteRepositoryProvider.repository
    private val voucherRepository: VoucherRepository = VoucherRepositoryProvider.repository

    /**
     * Only a detected site, enabled or disabled, can offer the cart, and only if that site allows
     * self checkout.
     */
    val isCartAvailable: LiveData<Boolean> = siteRepository.siteDetectionState.map {
        when (it) {
            is SiteDetectionState.EnabledSiteDetected -> it.site.isSelfCheckoutEnabled
            is SiteDetectionState.DisabledSiteDetected -> it.site.isSelfCheckoutEnabled
            else -> false
        }
    }

    val dismissProductDetailDueToSiteExitEvent: LiveData<Boolean> = siteRepository.siteDetectionState.map {
        it is SiteDetectionState.ExitedDetectedSite
    }

    // A scanned product list is reduced to its first product; vouchers pass through unchanged.
    val overlayItem: LiveData<Either<Resource<ProductDetail>?, Resource<Voucher>>> = scanRepository.scannedItem.map { item ->
        item.map<Either<Resource<ProductDetail>?, Resource<Voucher>>>({ productsResource ->
            productsResource?.let { produceResourceValue ->
                produceResourceValue.value
                    ?.takeIf { it.isNotEmpty() }
                    ?.let {
                        // A list of three products gives a Resource holding the first; a null or
                        // empty list keeps status and error with a null value, and a missing
                        // resource becomes left null.
                        Either.left(Resource(produceResourceValue.status, it.first(), produceResourceValue.error))
                    }
                    ?: Either.left(Resource(produceResourceValue.status, null, produceResourceValue.error))
            } ?: Either.left(null)
        }, { voucherResource ->
            Either.right(voucherResource)
        })
    }

    fun dropScannedItem() {
        scanRepository.resetScannedItem()
    }

    fun toggleVoucherState() {
        // Nothing happens for products, an empty overlay or a voucher resource without a value;
        // the mapped value is only kept current while overlayItem has an observer.
        overlayItem.value?.ifRight { voucherResource ->
            voucherResource.value?.let {
                voucherRepository.toggleState(it)
            }
        }
    }
}
