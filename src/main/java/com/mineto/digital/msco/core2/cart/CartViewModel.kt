/*
 * Turns the shared cart repository's evaluation stream into a single screen state for the cart UI,
 * and passes the user's quantity and removal clicks back to that repository. The init block
 * collects the repository's cartEvaluation as a Flow, and each emission rebuilds the whole state
 * from scratch. Click handlers mostly change only the repository, and the new state then arrives
 * through that same collector. The one piece held locally is productIdToBeRemoved, the pending
 * removal confirmation, which every rebuild resets to null.
 */
package com.mineto.digital.msco.core2.cart

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.mineto.digital.msco.core.cart.CartItem
import com.mineto.digital.msco.core.cart.CartRepositoryProvider
import com.mineto.digital.msco.core.cart.evaluation.CartEvaluated
import com.mineto.digital.msco.core.cart.evaluation.CartEvaluation
import com.mineto.digital.msco.core.cart.evaluation.CartItemEvaluated
import com.mineto.digital.msco.core.cart.evaluation.CartNeedsEvaluation
import com.mineto.digital.msco.core.cart.evaluation.EvaluatedCartItem
import com.mineto.digital.msco.core.support.ui.helper.PriceFormatter
import com.mineto.digital.msco.core.ui_datamodel.ResolutionState
import com.mineto.digital.msco.core2.cart.ui.model.CartPaymentFooterEvaluatedState
import com.mineto.digital.msco.core2.cart.ui.model.CartPaymentFooterLoadingState
import com.mineto.digital.msco.core2.cart.ui.model.CartScreenState
import com.mineto.digital.msco.core2.cart.ui.model.CartWithItemsScreenState
import com.mineto.digital.msco.core2.cart.ui.model.EmptyCartScreenState
import com.mineto.digital.msco.core2.cart.ui.model.ProductCartItemState
import com.mineto.digital.msco.core2.cart.ui.model.QuantityButtonState
import com.mineto.digital.msco.core2.cart.ui.model.RemoveButtonState
import com.mineto.digital.msco.util.resource.ResourceStatus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CartViewModel : ViewModel() {

    /**
     * Starts as the empty cart so the UI has something to render before the repository first
     * emits.
     */
    private val _uiState: MutableStateFlow<CartScreenState> = MutableStateFlow(EmptyCartScreenState)
    /**
     * Read-only view for the UI; only this class writes _uiState.
     */
    val uiState: StateFlow<CartScreenState> = _uiState.asStateFlow()

    init {
        // Collection runs in viewModelScope, so it stops when the ViewModel is cleared; each
        // emission overwrites the current state.
        viewModelScope.launch {
            CartRepositoryProvider.repository.cartEvaluation
                .asFlow()
                .collect { resource ->
                    when (resource.status) {
                        ResourceStatus.UNDETERMINED -> _uiState.value = EmptyCartScreenState
                        ResourceStatus.ERROR -> {
                            // errors leave the current screen state unchanged
                        }
                        // Loading emissions are rendered too, so items stay visible while the cart
                        // is being evaluated; a missing value falls back to the empty cart.
                        ResourceStatus.LOADING, ResourceStatus.SUCCESS -> {
                            val cartEvaluation = resource.value
                            if (cartEvaluation != null) {
                                handleCartEvaluationSuccessOrLoading(cartEvaluation)
                            } else {
                                _uiState.value = EmptyCartScreenState
                            }
                        }
                    }
                }
        }
    }

    /**
     * Decreasing from one unit does not remove the item directly. It marks the product for a
     * removal confirmation, which onRemoveProductClicked or onKeepProductClicked then settles.
     */
    fun onDecreaseQuantityClicked(productId: String) {
        if (CartRepositoryProvider.repository.getQuantity(productId) == 1) {
            _uiState.update { state ->
                (state as? CartWithItemsScreenState)?.copy(productIdToBeRemoved = productId) as CartScreenState
            }
        } else {
            // Above one unit the repository decrements, and the updated evaluation comes back
            // through the collector in init.
            CartRepositoryProvider.repository.removeOrDecrementQuantity(productId)
        }
    }

    /**
     * Reuses the scanned code of the first evaluated item with this id, so the increment is
     * recorded like a repeat scan of that code; it is null when there is no current evaluation or
     * no matching item.
     */
    fun onIncreaseQuantityClicked(productId: String) {
        CartRepositoryProvider.repository.addOrIncrementQuantity(
            productId = productId,
            source = CartItem.Source.SCAN,
            scannedCode = CartRepositoryProvider.repository.cartEvaluation.value?.value?.evaluationItems?.firstOrNull { it.productId == productId }?.scannedCode,
            startSmoothScroll = false
        )
    }

    /**
     * Cancels the pending removal confirmation and leaves the cart itself unchanged.
     */
    fun onKeepProductClicked() {
        _uiState.update { state ->
            (state as? CartWithItemsScreenState)?.copy(productIdToBeRemoved = null) as CartScreenState
        }
    }

    /**
     * Removes the whole product; the next emission rebuilds the state, which also clears
     * productIdToBeRemoved.
     */
    fun onRemoveProductClicked(productId: String) {
        CartRepositoryProvider.repository.remove(productId)
    }

    private fun handleCartEvaluationSuccessOrLoading(cartEvaluation: CartEvaluation) {
        // An evaluation with no items is shown as the empty cart, just like an undetermined or
        // missing value.
        if (cartEvaluation.evaluationItems.isEmpty()) {
            _uiState.value = EmptyCartScreenState
        } else {
            handleCartWithItems(cartEvaluation)
        }
    }

    private fun handleCartWithItems(cartEvaluation: CartEvaluation) {
        // Items keep the repository's order and fall into three cases: resolution error,
        // evaluated, and not yet evaluated. The footer shows a loading state while the cart needs
        // evaluation, and gets prices only once the cart is CartEvaluated.
        _uiState.value = CartWithItemsScreenState(
            productCartItemStates = cartEvaluation.evaluationItems.map { item ->
                if (item.resolutionState == ResolutionState.ERROR) {
                    // Resolution errors are checked first, so such items never show evaluation
                    // data even when it exists.
                    productResolutionError(item)
                } else {
                    val evaluationState = item.evaluationState
                    if (evaluationState is CartItemEvaluated) {
                        evaluationState.run {
                            // Exact double comparison: any difference between discountedTotal and
                            // baseTotal, however small, selects the discounted branch below.
                            if (evaluation.discountedTotal == evaluation.baseTotal) {
                                ProductCartItemState(
                                    id = item.productId,
                                    badge = evaluation.customerLoyaltyBadge,
                                    imageUrl = item.mainImage?.thumbnail?.toString(),
                                    ageRestricted = item.ageRestricted,
                                    name = item.productName,
                                    deposit = evaluation.deposit?.let { PriceFormatter.format(it) },
                                    priceForOne = if (evaluation.basePrice == 0.0) {
                                        // A basePrice of exactly 0.0 counts as missing, so the
                                        // item's own price is shown instead, or nothing if that is
                                        // null too.
                                        item.price?.let { PriceFormatter.format(it) }
                                    } else {
                                        PriceFormatter.format(evaluation.basePrice)
                                    },
                                    totalPrice = PriceFormatter.format(evaluation.baseTotal),
                                    discount = null,
                                    quantityButton = if (item.maxQuantity == 1) {
                                        // Items limited to one unit get a remove button instead of
                                        // a quantity stepper.
                                        RemoveButtonState
                                    } else {
                                        QuantityButtonState(
                                            quantity = item.quantityInCart
                                        )
                                    }
                                )
                            } else {
                                // Same as the branch above except for discount. totalPrice keeps
                                // the base total and discount carries the discounted total, so a
                                // base of 10.0 and a discounted total of 8.0 give a total of 10.0
                                // and a discount of 8.0.
                                ProductCartItemState(
                                    id = item.productId,
                                    badge = evaluation.customerLoyaltyBadge,
                                    imageUrl = item.mainImage?.thumbnail?.toString(),
                                    ageRestricted = item.ageRestricted,
                                    name = item.productName,
                                    deposit = evaluation.deposit?.let { PriceFormatter.format(it) },
                                    priceForOne = if (evaluation.basePrice == 0.0) {
                                        item.price?.let { PriceFormatter.format(it) }
                                    } else {
                                        PriceFormatter.format(evaluation.basePrice)
                                    },
                                    totalPrice = PriceFormatter.format(evaluation.baseTotal),
                                    discount = PriceFormatter.format(evaluation.discountedTotal),
                                    quantityButton = if (item.maxQuantity == 1) {
                                        RemoveButtonState
                                    } else {
                                        QuantityButtonState(
                                            quantity = item.quantityInCart
                                        )
                                    }
                                )
                            }
                        }
                    } else {
                        // Not yet evaluated: only the item's own price is known, so badge, deposit
                        // and totals stay empty. The quantity stepper is shown even for items
                        // limited to one unit.
                        ProductCartItemState(
                            id = item.productId,
                            badge = null,
                            imageUrl = item.mainImage?.thumbnail?.toString(),
                            ageRestricted = item.ageRestricted,
                            name = item.productName,
                            deposit = null,
                            priceForOne = item.price?.let { PriceFormatter.format(it) },
                            totalPrice = null,
                            discount = null,
                            quantityButton = QuantityButtonState(
                                quantity = item.quantityInCart
                            )
                        )
                    }
                }
            },
            productIdToBeRemoved = null,
            totalCustomerLoyalty = cartEvaluation.totalCustomerLoyalty,
            totalQuantity = cartEvaluation.totalQuantity,
            cartPaymentFooterState = when (cartEvaluation.state) {
                is CartNeedsEvaluation -> CartPaymentFooterLoadingState
                is CartEvaluated -> {
                    // Amount saved across the cart: 20.0 before discounts and 17.5 after gives
                    // 2.5.
                    val totalDiscountWithoutSign =
                        cartEvaluation.totalBeforeDiscounts - cartEvaluation.discountedTotal
                    CartPaymentFooterEvaluatedState(
                        discountedTotalPrice = PriceFormatter.format(cartEvaluation.discountedTotal),
                        totalDiscount = if (totalDiscountWithoutSign != 0.0) {
                            // The sign is flipped so the saving is formatted as a negative amount
                            // such as -2.5; a zero saving gives null, so no discount is shown.
                            PriceFormatter.format(-totalDiscountWithoutSign)
                        } else {
                            null
                        }
                    )
                }
            }
        )
    }

    /**
     * Items whose product could not be resolved show only their name, with no image or prices.
     * They are not marked age restricted and can only be removed.
     */
    private fun productResolutionError(cartItem: EvaluatedCartItem) =
        ProductCartItemState(
            id = cartItem.productId,
            badge = null,
            imageUrl = null,
            ageRestricted = false,
            name = cartItem.productName,
            deposit = null,
            priceForOne = null,
            totalPrice = null,
            discount = null,
            quantityButton = RemoveButtonState
        )
}
