/*
 * Turns a scanned barcode into a cart addition, a voucher redemption or an error overlay, and
 * publishes the result as a single CameraScannerUiState. onBarcodeScanned shows a loading overlay
 * and fetches products for the code. It passes the first settled resource to
 * handleProductsResource, which routes it to the product, voucher or error path; one match is
 * checked against its maximum quantity and added, while several matches open a chooser. Scanning
 * resumes only when startScanningAndTransitionToState sends on a rendezvous channel, and error
 * overlays set here do not send it themselves. A collector started in init mirrors cart totals
 * into the cart button state, and error and hint sounds are held until at least 500 ms after the
 * last scan.
 */
package com.mineto.digital.msco.core2.scanner

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core.cart.CartItem
import com.mineto.digital.msco.core.cart.CartRepositoryProvider
import com.mineto.digital.msco.core.product.ProductRepositoryProvider
import com.mineto.digital.msco.core.product.detail.ProductDetail
import com.mineto.digital.msco.core.support.ui.helper.PriceFormatter
import com.mineto.digital.msco.core.voucher.Voucher
import com.mineto.digital.msco.core.voucher.VoucherError
import com.mineto.digital.msco.core.voucher.VoucherRepositoryProvider
import com.mineto.digital.msco.core2.cart.ui.model.QuantityButtonState
import com.mineto.digital.msco.core2.cart.ui.model.RemoveButtonState
import com.mineto.digital.msco.core2.scanner.ui.model.BackendErrorState
import com.mineto.digital.msco.core2.scanner.ui.model.CameraScannerUiState
import com.mineto.digital.msco.core2.scanner.ui.model.CartButtonState
import com.mineto.digital.msco.core2.scanner.ui.model.LastAddedCartItemState
import com.mineto.digital.msco.core2.scanner.ui.model.LoadingState
import com.mineto.digital.msco.core2.scanner.ui.model.MaxQuantityExceededErrorState
import com.mineto.digital.msco.core2.scanner.ui.model.ProductChooserState
import com.mineto.digital.msco.core2.scanner.ui.model.ReadyState
import com.mineto.digital.msco.core2.scanner.ui.model.ScannedItemInfoState
import com.mineto.digital.msco.core2.scanner.ui.model.ScannerOverlayState
import com.mineto.digital.msco.core2.scanner.ui.model.TotalPriceEvaluated
import com.mineto.digital.msco.core2.scanner.ui.model.TotalPriceLoading
import com.mineto.digital.msco.core2.scanner.ui.model.TotalPriceUndetermined
import com.mineto.digital.msco.util.Error
import com.mineto.digital.msco.util.HttpError
import com.mineto.digital.msco.util.Success
import com.mineto.digital.msco.util.network.response.ErrorStringResource
import com.mineto.digital.msco.util.resource.Resource
import com.mineto.digital.msco.util.resource.ResourceError
import com.mineto.digital.msco.util.resource.ResourceStatus
import com.mineto.digital.msco.util.scanner.ScannedCode
import com.mineto.digital.msco.util.scanner.ScannedCodeType
import com.mineto.digital.msco.util.util.SoundPlayer
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Passing a scope replaces viewModelScope for every coroutine launched in this class. The clock
 * lambda is the only time source used to stamp scans and to time sounds.
 */
class ProductResolverViewModel(
    scope: CoroutineScope? = null,
    private val currentTimeMillis: () -> Long = { System.currentTimeMillis() },
) : ViewModel() {

    // falls back to the viewModelScope when no scope is passed in
    private val coroutineScope = scope ?: viewModelScope
    // With a rendezvous channel, send suspends until a collector receives, so nothing is buffered.
    // With receiveAsFlow, each Unit reaches only one collector.
    private val _nextBarcodeCanBeScanned = Channel<Unit>(Channel.RENDEZVOUS)
    internal val nextBarcodeCanBeScanned = _nextBarcodeCanBeScanned.receiveAsFlow()

    // The initial state has a quantity of zero, an undetermined price and the ReadyState overlay.
    private val _uiState = MutableStateFlow(
        CameraScannerUiState(
            cartButtonState = CartButtonState(
                totalQuantity = 0,
                totalPriceState = TotalPriceUndetermined
            ),
            scannerOverlayState = ReadyState
        )
    )
    internal val uiState = _uiState.asStateFlow()

    // Stays 0 until the first scan, so before any scan the elapsed time in playSoundAfterDelay is
    // huge and no sound is held back.
    private var lastBarcodeScanTime = 0L

    private val durationBeforeNextBarcodeCanBeScanned = 1.seconds

    init {
        // This collector runs for the lifetime of the scope. Because it uses update with copy,
        // each emission replaces only cartButtonState and leaves the overlay untouched.
        coroutineScope.launch {
            CartRepositoryProvider.repository.cartEvaluationFlow.collect { resource ->
                val cartEvaluation = resource.value
                // LOADING and ERROR keep the last known quantity when a value is present, but
                // ERROR drops the price back to undetermined. SUCCESS with a null value shows 0
                // items and 0.0.
                val cartButtonState = when (resource.status) {
                    ResourceStatus.UNDETERMINED -> CartButtonState(
                        0,
                        totalPriceState = TotalPriceUndetermined
                    )

                    ResourceStatus.LOADING -> CartButtonState(
                        cartEvaluation?.totalQuantity ?: 0,
                        totalPriceState = TotalPriceLoading
                    )

                    ResourceStatus.SUCCESS -> CartButtonState(
                        totalQuantity = cartEvaluation?.totalQuantity ?: 0,
                        totalPriceState = TotalPriceEvaluated(
                            value = cartEvaluation?.discountedTotal ?: 0.0,
                        )
                    )

                    ResourceStatus.ERROR -> CartButtonState(
                        cartEvaluation?.totalQuantity ?: 0,
                        totalPriceState = TotalPriceUndetermined
                    )
                }
                _uiState.update { currentUiState ->
                    currentUiState.copy(
                        cartButtonState = cartButtonState,
                    )
                }
            }
        }
    }

    // Reads the cart quantity before adding anything. With maxQuantity 3, a quantity of 2 passes
    // (2 < 3) and the item is added; a quantity of 3 is rejected with
    // MaxQuantityExceededErrorState and an error sound.
    private fun checkMaxQuantityAndAddToCart(
        productDetail: ProductDetail,
        fromProductChooser: Boolean = false
    ) {
        val quantityInCart =
            CartRepositoryProvider.repository.getQuantity(productDetail.productId)

        // A chooser selection plays the success sound at once. A direct scan instead shows
        // ScannedItemInfoState and plays no sound at this point.
        if (quantityInCart < productDetail.maxQuantity) {
            // only play the success-sound here, if we're coming from the product chooser
            if (fromProductChooser) {
                SoundPlayer.instance.play(SoundPlayer.SoundFile.SUCCESS_SOUND)
            } else {
                _uiState.update { currentUiState ->
                    currentUiState.copy(
                        scannerOverlayState = ScannedItemInfoState(
                            productName = productDetail.productName,
                            imageUrl = productDetail.mainImage?.thumbnail?.toString()
                        )
                    )
                }
            }

            CartRepositoryProvider.repository.addOrIncrementQuantity(
                productDetail.productId,
                CartItem.Source.SCAN,
                productDetail.scannedCode,
                startSmoothScroll = true
            )

            // Builds the last-added overlay in a coroutine. The quantity is read again from the
            // repository after addOrIncrementQuantity rather than reusing quantityInCart. Products
            // capped at one get a remove button instead of a quantity control.
            coroutineScope.launch {
                val lastAddedCartItemState = LastAddedCartItemState(
                    id = productDetail.productId,
                    thumbnailUrl = productDetail.mainImage?.thumbnail?.toString(),
                    ageRestricted = productDetail.ageRestricted,
                    name = productDetail.productName,
                    regularUnitPrice = productDetail.price?.let {
                        PriceFormatter.format(it.toDouble())
                    },
                    cartItemButtonState = if (productDetail.maxQuantity == 1) {
                        RemoveButtonState
                    } else {
                        val quantity =
                            CartRepositoryProvider.repository.getQuantity(productId = productDetail.productId)

                        QuantityButtonState(quantity)
                    }
                )

                // Either way, scanning resumes with the last-added overlay. After a direct scan,
                // the one-second wait keeps ScannedItemInfoState as the overlay for that second.
                if (fromProductChooser) {
                    // coming from the product chooser, scanning may continue right away
                    startScanningAndTransitionToState(scannerOverlayState = lastAddedCartItemState)
                } else {
                    // after a scan, wait before the next barcode can be scanned
                    startScanningAndTransitionToStateWithDelay(scannerOverlayState = lastAddedCartItemState)
                }
            }
        } else {
            // Nothing here resumes scanning; the error overlay remains until something else calls
            // startScanningAndTransitionToState.
            _uiState.update { currentUiState ->
                currentUiState.copy(
                    scannerOverlayState = MaxQuantityExceededErrorState(
                        maxQuantity = productDetail.maxQuantity
                    )
                )
            }

            coroutineScope.launch {
                playSoundAfterDelay(SoundPlayer.SoundFile.ERROR_SOUND)
            }
        }
    }

    // A null or empty list returns to ReadyState and resumes scanning with no sound. Several
    // matches open the chooser with a hint sound, and scanning stays paused until the chooser is
    // canceled or a product is chosen.
    private fun handleProduct(productDetailList: List<ProductDetail>?) {
        if (productDetailList != null && productDetailList.isNotEmpty()) {
            if (productDetailList.size == 1) {
                val productDetail = productDetailList.first()
                checkMaxQuantityAndAddToCart(productDetail)
            } else {
                _uiState.update { currentUiState ->
                    currentUiState.copy(
                        scannerOverlayState = ProductChooserState(productDetailList)
                    )
                }

                coroutineScope.launch {
                    playSoundAfterDelay(SoundPlayer.SoundFile.HINT_SOUND)
                }
            }
        } else {
            coroutineScope.launch {
                startScanningAndTransitionToState(scannerOverlayState = ReadyState)
            }
        }
    }

    // UNDETERMINED and LOADING are ignored. A promotion error treats the barcode as a voucher id.
    // An ERROR with a non-null error goes to handleScanError, and everything else, including an
    // ERROR whose error is null, passes the value to handleProduct.
    internal fun handleProductsResource(
        productsResource: Resource<List<ProductDetail>>,
        barcode: String
    ) {
        if (productsResource.status == ResourceStatus.UNDETERMINED || productsResource.status == ResourceStatus.LOADING) {
            return
        }

        val productsNotFoundErrorWithVoucherBeingScanned =
            productsResource.status == ResourceStatus.ERROR &&
                    productsResource.error?.type ==
                    ResourceError.Type.SCAN_RESPONSE_ERROR_IS_PROMOTION
        if (productsNotFoundErrorWithVoucherBeingScanned) {
            handleVoucher(barcode)
            return
        }

        val error = productsResource.error
        if (productsResource.status == ResourceStatus.ERROR && error != null) {
            handleScanError(error)
        } else {
            handleProduct(productsResource.value)
        }
    }

    // A connection error gets a fixed message. Other errors use the UI error of the first entry in
    // their list, or the generic unknown message when the list is null, empty or yields nothing.
    // Scanning is not resumed here; onScanErrorDismissed does that.
    private fun handleScanError(error: ResourceError) {
        error.type.showReminderIfProductNeedsToBeScannedAtCashRegister()

        val message = if (error.type == ResourceError.Type.CONNECTION) {
            ErrorStringResource(R.string.sc_error_connection_message)
        } else {
            val firstErrorInItsList = error.errors?.firstOrNull()
            firstErrorInItsList?.getUiError()
                ?: ErrorStringResource(R.string.sc_general_unknown_error)
        }

        _uiState.update { currentUiState ->
            currentUiState.copy(
                scannerOverlayState = BackendErrorState(message)
            )
        }

        coroutineScope.launch {
            playSoundAfterDelay(SoundPlayer.SoundFile.ERROR_SOUND)
        }
    }

    // The barcode itself is sent as the voucher id. Only Success and Error results lead to an
    // overlay change.
    private fun handleVoucher(barcode: String) {
        coroutineScope.launch {
            val addVoucherResponse = VoucherRepositoryProvider.repository.addVoucher(
                voucherId = barcode
            )

            if (addVoucherResponse is Success<Voucher>) {
                onAddVoucherSuccess(voucher = addVoucherResponse.value)
            } else if (addVoucherResponse is Error) {
                onAddVoucherError(error = addVoucherResponse, barcode = barcode)
            }
        }
    }

    // VOUCHER_ALREADY_EXISTS is shown as a success using the stored voucher whose id equals the
    // barcode. Every other branch shows a BackendErrorState, plays the error sound after the state
    // update and leaves scanning paused.
    internal suspend fun onAddVoucherError(error: Error, barcode: String) {
        when (error) {
            is VoucherError -> if (error.type == VoucherError.Type.VOUCHER_ALREADY_EXISTS) {
                // if the voucher already exists, display it as successfully added
                val voucher =
                    VoucherRepositoryProvider.repository.vouchers.first { it.id == barcode }
                onAddVoucherSuccess(voucher)
            } else {
                val errorMessageId = when (error.type) {
                    VoucherError.Type.VOUCHER_NOT_FOUND -> R.string.sc_error_voucher_scan_message
                    VoucherError.Type.INTERCEPTOR_VETOED -> R.string.sc_error_voucher_interceptor_vetoed
                    else -> R.string.sc_error_unknown_message
                }

                _uiState.update { currentUiState ->
                    currentUiState.copy(
                        scannerOverlayState = BackendErrorState(
                            error = ErrorStringResource(errorMessageId)
                        )
                    )
                }.also {
                    // update returns Unit, so also only orders the sound after the overlay change;
                    // the delay in playSoundAfterDelay then suspends this caller.
                    playSoundAfterDelay(SoundPlayer.SoundFile.ERROR_SOUND)
                }
            }

            is HttpError -> {
                val uiError = error.error?.getUiError() ?: ErrorStringResource(
                    R.string.sc_general_unknown_error
                )

                _uiState.update { currentUiState ->
                    currentUiState.copy(
                        scannerOverlayState = BackendErrorState(
                            error = uiError
                        )
                    )
                }.also {
                    playSoundAfterDelay(SoundPlayer.SoundFile.ERROR_SOUND)
                }
            }

            else -> _uiState.update { currentUiState ->
                currentUiState.copy(
                    scannerOverlayState = BackendErrorState(
                        error = ErrorStringResource(R.string.sc_general_unknown_error)
                    )
                )
            }.also {
                playSoundAfterDelay(SoundPlayer.SoundFile.ERROR_SOUND)
            }
        }
    }

    // Shows the voucher name and thumbnail, then after one second returns to ReadyState and allows
    // the next scan.
    internal suspend fun onAddVoucherSuccess(voucher: Voucher) {
        _uiState.update { currentUiState ->
            currentUiState.copy(
                scannerOverlayState = ScannedItemInfoState(
                    productName = voucher.name,
                    imageUrl = voucher.thumbnail
                )
            )
        }

        startScanningAndTransitionToStateWithDelay(ReadyState)
    }

    // Holds a sound until at least 500 ms have passed since the last scan. With a scan at 10000
    // and now at 10200, 200 ms have elapsed, so it waits 300 ms; at 10700 it plays at once.
    private suspend fun playSoundAfterDelay(soundFile: SoundPlayer.SoundFile) {
        val delayTimeMs = 500L
        val timeElapsed = currentTimeMillis() - lastBarcodeScanTime
        if (timeElapsed < delayTimeMs) {
            delay(delayTimeMs - timeElapsed)
        }
        SoundPlayer.instance.play(soundFile)
    }

    // The overlay is updated before the signal is sent, so the new state is already published when
    // the scanner is released. send suspends until the flow is collected.
    internal suspend fun startScanningAndTransitionToState(
        scannerOverlayState: ScannerOverlayState
    ) {
        _uiState.update { currentUiState ->
            currentUiState.copy(
                scannerOverlayState = scannerOverlayState,
            )
        }
        _nextBarcodeCanBeScanned.send(Unit)
    }

    internal suspend fun startScanningAndTransitionToStateWithDelay(
        scannerOverlayState: ScannerOverlayState
    ) {
        // Waits durationBeforeNextBarcodeCanBeScanned, one second, before changing the overlay and
        // releasing the scanner.
        delay(durationBeforeNextBarcodeCanBeScanned)
        startScanningAndTransitionToState(scannerOverlayState)
    }

    // Stamps the scan time for the sound delay and shows LoadingState before the product lookup
    // starts.
    fun onBarcodeScanned(barcode: String) {
        lastBarcodeScanTime = currentTimeMillis()
        _uiState.update { currentUiState ->
            currentUiState.copy(
                scannerOverlayState = LoadingState
            )
        }

        coroutineScope.launch {
            // The code is always looked up as ScannedCodeType.UNKNOWN. transformWhile emits every
            // resource, including the first settled one, and then ends the flow. As a result,
            // handleProductsResource receives a final result once, and later emissions are never
            // collected.
            ProductRepositoryProvider.repository.getProductByEan(
                ScannedCode(
                    barcode,
                    ScannedCodeType.UNKNOWN
                )
            ).transformWhile { resource ->
                emit(resource)
                resource.status == ResourceStatus.UNDETERMINED || resource.status == ResourceStatus.LOADING
            }.collect { resource -> handleProductsResource(resource, barcode) }
        }
    }

    internal fun onDecreaseQuantityClicked(productId: String) {
        // no-op
    }

    internal fun onIncreaseQuantityClicked(productId: String) {
        // no-op
    }

    // Closing the chooser adds nothing; it returns to ReadyState and resumes scanning immediately.
    fun onProductChooserCanceled() {
        coroutineScope.launch {
            startScanningAndTransitionToState(scannerOverlayState = ReadyState)
        }
    }

    // Goes through the same maximum-quantity check as a single scanned match. With
    // fromProductChooser set, the success sound plays and scanning resumes without the one-second
    // wait.
    fun onProductSelectedFromProductChooser(product: ProductDetail) {
        // here we know the product and don't need to wait for backend response
        checkMaxQuantityAndAddToCart(productDetail = product, fromProductChooser = true)
    }

    internal fun onRemoveProductClicked(productId: String) {
        // no-op
    }

    // Dismissing an error returns to ReadyState and releases the scanner with no delay.
    internal fun onScanErrorDismissed() {
        coroutineScope.launch {
            startScanningAndTransitionToState(scannerOverlayState = ReadyState)
        }
    }
}
