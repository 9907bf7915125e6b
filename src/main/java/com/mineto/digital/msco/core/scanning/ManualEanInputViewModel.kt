/*
 * Looks up a manually typed code as a product and, when the product lookup reports a promotion, as
 * a voucher instead, publishing the outcome through one state flow. Each call sets the state to
 * loading. Product results then pass a cart-limit check and a per-product quantity check before
 * becoming a success with the product list on the left of an Either. A voucher success is put on
 * the right. Product lookup runs in the view model's coroutine scope, while the voucher result
 * arrives through a repository callback that writes to the same flow.
 */
package com.mineto.digital.msco.core.scanning

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core.cart.CartRepository
import com.mineto.digital.msco.core.cart.CartRepositoryProvider
import com.mineto.digital.msco.core.product.ProductRepository
import com.mineto.digital.msco.core.product.ProductRepositoryProvider
import com.mineto.digital.msco.core.product.detail.ProductDetail
import com.mineto.digital.msco.core.site.SiteRepositoryProvider
import com.mineto.digital.msco.core.voucher.Voucher
import com.mineto.digital.msco.core.voucher.VoucherRepository
import com.mineto.digital.msco.core.voucher.VoucherRepositoryProvider
import com.mineto.digital.msco.core.voucher.VoucherSource
import com.mineto.digital.msco.util.resource.Resource
import com.mineto.digital.msco.util.resource.ResourceError
import com.mineto.digital.msco.util.resource.ResourceStatus
import com.mineto.digital.msco.util.scanner.ScannedCode
import com.mineto.digital.msco.util.util.ContextProvider
import com.mineto.digital.msco.util.util.Either

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal class ManualEanInputViewModel : ViewModel() {
    /**
     * Repositories are fetched from their providers on first use, not when the view model is
     * created.
     */
    private val productRepository: ProductRepository by lazy { ProductRepositoryProvider.repository }
    private val voucherRepository: VoucherRepository by lazy { VoucherRepositoryProvider.repository }
    private val cartRepository: CartRepository by lazy { CartRepositoryProvider.repository }

    /**
     * Starts undetermined, and each new value replaces the previous one, so observers see only the
     * latest loading, success or error state.
     */
    private val _manualEanInputResult = MutableStateFlow<Resource<Either<List<ProductDetail>, Voucher>>>(Resource.undetermined())
    val manualEanInputResult: StateFlow<Resource<Either<List<ProductDetail>, Voucher>>>
        get() = _manualEanInputResult

    fun loadProductsWithManualEan(scannedCode: ScannedCode) {
        _manualEanInputResult.value = Resource.loading(null)

        viewModelScope.launch {
            productRepository.getProductByEan(scannedCode)
                    .collect { productResource ->
                        when (productResource.status) {
                            ResourceStatus.SUCCESS -> {
                                // A success with a null value becomes an empty list, which is
                                // published as a success unless the cart limit is reached.
                                val products = productResource.value ?: emptyList()

                                products.forEach {
                                    it.scannedCode = scannedCode
                                }

                                // The cart limit is checked first and for any number of products,
                                // so a full cart fails every lookup. return@collect only ends
                                // handling of this emission, not the collection.
                                if (cartRepository.isCartLimitReached()) {
                                    _manualEanInputResult.value = Resource.error(ResourceError(ResourceError.Type.UNKNOWN, R.string.sc_cart_limit_max_reached, null), null)
                                    return@collect
                                }

                                // The quantity check applies only when exactly one product
                                // matches; a list with several matches is published without it.
                                if (products.size == 1) {
                                    val product = products.first()

                                    // Greater or equal, so a cart already holding maxQuantity
                                    // cannot take one more.
                                    if (product.quantityInCart >= product.maxQuantity) {
                                        // Example: with maxQuantity 3, the plural form for 3 is
                                        // chosen and 3 is also the format argument.
                                        val errorMessage = with(ContextProvider.context) {
                                            resources.getQuantityString(R.plurals.sc_scan_error_maximum_quantity_exceeded, product.maxQuantity, product.maxQuantity)
                                        }
                                        _manualEanInputResult.value = Resource.error(ResourceError.withMessage(errorMessage), null)
                                        return@collect
                                    }
                                }

                                _manualEanInputResult.value = Resource.success(Either.left(products))
                            }
                            ResourceStatus.ERROR -> {
                                val error = productResource.error

                                // A promotion error is not published here; the state stays loading
                                // until the voucher callback sets it.
                                if (error?.type == ResourceError.Type.SCAN_RESPONSE_ERROR_IS_PROMOTION) {
                                    loadVoucher(scannedCode)
                                } else {
                                    // An error status without an error object leaves the state
                                    // unchanged.
                                    error?.let {
                                        _manualEanInputResult.value = Resource.error(it, null)
                                    }
                                }
                            }

                            else -> { /* Do nothing */ }
                        }
                    }
        }
    }

    private fun loadVoucher(scannedCode: ScannedCode) {
        // Without a detected site id, no voucher is requested and the state stays as it was.
        val siteId = SiteRepositoryProvider.repository.getDetectedSiteId() ?: return

        voucherRepository.loadVoucher(scannedCode.value, siteId, VoucherSource.MANUAL_ENTRY, object: VoucherRepository.VoucherCallback {
            override fun onVoucherLoad(resource: Resource<Voucher>) {
                when (resource.status) {
                    ResourceStatus.SUCCESS -> {
                        // A success that carries no voucher is reported as a server error.
                        resource.value?.let {
                            _manualEanInputResult.value = Resource.success(Either.right(it))
                        } ?: run {
                            _manualEanInputResult.value = Resource.error(ResourceError.getError(ResourceError.Type.SERVER), null)
                        }
                    }

                    ResourceStatus.ERROR -> {
                        resource.error?.let {
                            _manualEanInputResult.value = Resource.error(it, null)
                        }
                    }
                    else -> { /* Do nothing */ }
                }
            }
        })
    }
}
