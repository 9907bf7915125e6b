/*
 * Keeps the cart's items, newest first, together with the latest evaluation state. Adding,
 * removing or clearing items resets the state to CartNeedsEvaluation. The totals read from the
 * state only while it is CartEvaluated, and otherwise fall back to 0.0, an empty list or null.
 * Moving an item to the top or copying per-item results leaves the state unchanged.
 */
package com.mineto.digital.msco.core.cart.evaluation

import com.mineto.digital.msco.core.cart.CartItem
import com.mineto.digital.msco.core.networking.base.response.PromotionResponse
import com.mineto.digital.msco.core.networking.cart.TotalCustomerLoyalty

class CartEvaluation(
    var state: CartEvaluationState = CartNeedsEvaluation
) {
    val evaluationItems = mutableListOf<EvaluatedCartItem>()

    /**
     * Matches by product id and returns the first match, which is the newest entry.
     */
    internal fun evaluatedItemWithId(id: String): EvaluatedCartItem? =
        evaluationItems.firstOrNull { it.cartItem.productId == id }

    internal val cartItems: List<CartItem>
        get() = evaluationItems.map { it.cartItem }

    /**
     * For example, right after addItem the state is CartNeedsEvaluation, so this gives 0.0 until a
     * CartEvaluated state is assigned.
     */
    val discountedTotal: Double
        get() = when (state) {
            is CartEvaluated -> (state as? CartEvaluated)?.result?.discountedTotal
            else -> null
        } ?: 0.0

    internal val promotions: List<PromotionResponse>
        get() = when (state) {
            is CartEvaluated -> (state as? CartEvaluated)?.result?.discounts
            else -> null
        } ?: emptyList()

    val totalBeforeDiscounts: Double
        get() = when (state) {
            is CartEvaluated -> (state as? CartEvaluated)?.result?.totalBeforeDiscounts
            else -> null
        } ?: 0.0

    val totalCustomerLoyalty: TotalCustomerLoyalty?
        get() = when (state) {
            is CartEvaluated -> (state as? CartEvaluated)?.result?.totalCustomerLoyaltyBenefit
            else -> null
        }

    internal val totalQuantity: Int
        get() {
            // Adds up quantityInCart over all items; an empty cart gives 0.
            return cartItems.fold(0) { accumulator, cartItem ->
                accumulator + cartItem.quantityInCart
            }
        }

    internal fun addItem(cartItem: CartItem): EvaluatedCartItem {
        val evaluatedItem = EvaluatedCartItem(cartItem)
        // Inserting at index 0 keeps the newest item first.
        evaluationItems.add(0, evaluatedItem)
        state = CartNeedsEvaluation
        return evaluatedItem
    }

    internal fun clear() {
        evaluationItems.clear()
        state = CartNeedsEvaluation
    }

    internal fun moveEvaluatedItemToTop(cartItem: EvaluatedCartItem) {
        evaluationItems.remove(cartItem)
        evaluationItems.add(0, cartItem)
    }

    internal fun processEvaluatedItems(items: List<EvaluatedCartItem>) {
        for (evaluationItem in evaluationItems) {
            // Items are paired by product id. The loop stops at the first local item with no
            // match, so that item and every item after it keep their old state.
            val matchingItem =
                items.firstOrNull { it.cartItem.productId == evaluationItem.cartItem.productId }
                    ?: return
            evaluationItem.evaluationState = matchingItem.evaluationState
        }
    }

    internal fun removeEvaluatedItemWithId(id: String) {
        val evaluatedItem = evaluationItems.firstOrNull { it.cartItem.productId == id } ?: return
        evaluationItems.remove(evaluatedItem)
        state = CartNeedsEvaluation
    }
}
