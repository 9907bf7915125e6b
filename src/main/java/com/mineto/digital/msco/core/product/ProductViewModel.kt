/*
 * Keeps the on-screen detail state for one product by merging product details with the quantity
 * and totals from the cart evaluation. Two coroutines in viewModelScope run side by side. One
 * replaces the whole state from the product flow. The other patches quantity and prices into the
 * existing state through copy. The click handlers only forward changes to the cart repository, and
 * their effect returns through the cart collector.
 */
package com.mineto.digital.msco.core.product

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.mineto.digital.msco.core.cart.CartItem
import com.mineto.digital.msco.core.cart.CartRepositoryProvider
import com.mineto.digital.msco.core.cart.evaluation.CartItemEvaluated
import com.mineto.digital.msco.core.product.detail.ProductDetailUiState
import com.mineto.digital.msco.util.resource.ResourceStatus
import com.mineto.digital.msco.util.scanner.ScannedCode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * productId picks both the product and its cart evaluation item; scannedCode goes to both
 * repositories, source only to the cart.
 */
class ProductViewModel(
    val productId: String,
    private val source: CartItem.Source,
    private val scannedCode: ScannedCode?,
) : ViewModel() {

    /**
     * Null until the product flow yields a value and reset to null on its error; the cart
     * collector leaves a null state untouched because it only copies.
     */
    private val _productDetail = MutableStateFlow<ProductDetailUiState?>(null)
    val productDetail: StateFlow<ProductDetailUiState?>
        get() = _productDetail

    init {
        viewModelScope.launch {
            // cartEvaluation is LiveData turned into a flow by asFlow, so each new evaluation
            // resource arrives here.
            CartRepositoryProvider.repository.cartEvaluation
                .asFlow()
                .collect { resource ->
                    when (resource.status) {
                        ResourceStatus.SUCCESS -> {
                            // Only the first item with a matching productId is used; later
                            // duplicates for the same product are ignored.
                            val item = resource.value?.evaluationItems?.firstOrNull {
                                it.productId == productId
                            }

                            if (item != null) {
                                // An item that is present but not yet CartItemEvaluated leaves the
                                // state unchanged, so the previous quantity and totals stay.
                                if (item.evaluationState is CartItemEvaluated) {
                                    val quantityInCart = item.quantityInCart
                                    val discountedTotal =
                                        (item.evaluationState as? CartItemEvaluated)?.evaluation?.discountedTotal
                                    val baseTotal =
                                        (item.evaluationState as? CartItemEvaluated)?.evaluation?.baseTotal
                                    _productDetail.update {
                                        it?.copy(
                                            quantityInCart = quantityInCart,
                                            discountedTotalPrice = discountedTotal,
                                            baseTotalPrice = baseTotal,
                                        )
                                    }
                                }
                            } else {
                                // When the product is absent from the evaluation, quantity and
                                // discounted total become zero while baseTotalPrice keeps its last
                                // value.
                                _productDetail.update {
                                    it?.copy(
                                        quantityInCart = 0,
                                        discountedTotalPrice = 0.0,
                                    )
                                }
                            }
                        }

                        ResourceStatus.ERROR -> {
                            // On an evaluation error only the discounted total is cleared;
                            // quantity and base total keep their last values.
                            _productDetail.update {
                                it?.copy(
                                    discountedTotalPrice = null,
                                )
                            }
                        }

                        // These statuses leave the state as it was.
                        ResourceStatus.LOADING, ResourceStatus.UNDETERMINED -> {
                        }
                    }
                }
        }

        // Totals are read from the current cart evaluation each time the product flow emits; later
        // cart changes also reach the state through the cart collector's copy.
        viewModelScope.launch {
            // Both helpers read the current evaluation snapshot synchronously and give null when
            // there is no value, no matching item or no finished evaluation.
            fun discountedTotal() = CartRepositoryProvider.repository
                .cartEvaluation
                .value?.value
                ?.evaluationItems
                ?.firstOrNull { it.productId == productId }
                ?.evaluationState
                ?.let { it as? CartItemEvaluated }
                ?.evaluation
                ?.discountedTotal

            fun baseTotal() = CartRepositoryProvider.repository
                .cartEvaluation
                .value?.value
                ?.evaluationItems
                ?.firstOrNull { it.productId == productId }
                ?.evaluationState
                ?.let { it as? CartItemEvaluated }
                ?.evaluation
                ?.baseTotal

            // Each Resource emitted for this product is mapped to UI state; false is passed as the
            // third argument of getProductById.
            ProductRepositoryProvider.repository
                .getProductById(productId, scannedCode, false)
                .collect { resource ->
                    when (resource.status) {
                        // Loading and undetermined are handled like success: any value they carry
                        // is shown, and a null value clears the state.
                        ResourceStatus.LOADING,
                        ResourceStatus.SUCCESS,
                        ResourceStatus.UNDETERMINED,
                        -> {

                            // The state is rebuilt in full here, so quantityInCart comes from the
                            // product details until the next cart emission overwrites it.
                            _productDetail.value = resource.value?.let { productDetail ->
                                ProductDetailUiState(
                                    id = productDetail.productId,
                                    name = productDetail.productName,
                                    thumbnailImage = productDetail.mainImage?.thumbnail,
                                    discountedTotalPrice = discountedTotal(),
                                    baseTotalPrice = baseTotal(),
                                    pricePerUnit = productDetail.pricePerUnit,
                                    maxQuantity = productDetail.maxQuantity,
                                    ageRestricted = productDetail.ageRestricted,
                                    badges = productDetail.badges,
                                    canManuallyIncreaseQuantity = productDetail.canManuallyIncreaseQuantity,
                                    quantityInCart = productDetail.quantityInCart,
                                    resolutionState = productDetail.resolutionState
                                )
                            }

                        }

                        ResourceStatus.ERROR -> {
                            // After an error the cart collector's copy calls have no effect until
                            // the product flow emits a value again.
                            _productDetail.value = null
                        }
                    }
                }
        }
    }

    fun onDecreaseClick() {
        // The state changes only later, once the resulting evaluation reaches the cart collector.
        CartRepositoryProvider.repository.removeOrDecrementQuantity(productId = productId)
    }

    fun onIncreaseClick() {
        // Forwards the source and scanned code this view model was built with, with smooth
        // scrolling turned off.
        CartRepositoryProvider.repository.addOrIncrementQuantity(
            productId = productId,
            source = source,
            scannedCode = scannedCode,
            startSmoothScroll = false
        )
    }

    fun onRemoveClick() {
        // If the next evaluation has no item for this product, the cart collector zeroes its
        // quantity and discounted total.
        CartRepositoryProvider.repository.remove(productId)
    }
}
