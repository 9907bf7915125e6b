/*
 * Picks and fills the view for a cart item row from the item's evaluation state. Needs-evaluation
 * and error states both get the error view. Loading gets the loading view. Evaluated items get
 * either a supplemental-costs view or a price view, depending on whether a deposit is present.
 * Callers receive a plain View that is already set up.
 */
package com.mineto.digital.msco.core.cart.state

import android.content.Context
import android.view.View
import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core.cart.evaluation.CartItemError
import com.mineto.digital.msco.core.cart.evaluation.CartItemEvaluated
import com.mineto.digital.msco.core.cart.evaluation.CartItemEvaluationLoading
import com.mineto.digital.msco.core.cart.evaluation.CartItemNeedsEvaluation
import com.mineto.digital.msco.core.cart.evaluation.EvaluatedCartItem
import com.mineto.digital.msco.core.ui_datamodel.ResolutionState

class CartItemStateFactory {

    companion object {

        @JvmStatic
        fun getCartItemStateView(context: Context, item: EvaluatedCartItem): View {

            // Each branch must assign view exactly once, so a new evaluation state needs a branch
            // here before the function compiles.
            val view: View
            when (val evaluationState = item.evaluationState) {
                is CartItemNeedsEvaluation -> {
                    view = CartItemErrorStateView(context)

                    // The error view is used in both cases, but the unknown-product message is set
                    // only when resolution failed; otherwise the layout's default text stays.
                    if (item.cartItem.resolutionState == ResolutionState.ERROR) {
                        view.setMessage(R.string.sc_cart_unknown_product)
                    }
                }

                is CartItemError -> {
                    view = CartItemErrorStateView(context)
                    view.setMessage(R.string.sc_cart_unknown_product)
                }

                is CartItemEvaluationLoading -> view = getLoadingView(context)

                is CartItemEvaluated -> {
                    val deposit = evaluationState.evaluation.deposit
                    // A non-null deposit means the supplemental-costs view is used, and that view
                    // shows no quantity line.
                    if (deposit != null) {
                        view = CartItemSupplementalCostsStateView(context)
                        view.setupView(
                            deposit = deposit,
                            totalAfterDiscount = evaluationState.evaluation.discountedTotal,
                            totalBeforeDiscount = evaluationState.evaluation.baseTotal
                        )
                    } else {
                        view = CartItemPriceStateView(context)
                        view.setupView(
                            quantity = item.cartItem.quantityInCart,
                            unitPrice = evaluationState.evaluation.discountedPrice,
                            totalAfterDiscount = evaluationState.evaluation.discountedTotal,
                            totalBeforeDiscount = evaluationState.evaluation.baseTotal
                        )
                    }
                }
            }

            return view
        }

        /**
         * Public so callers can show a loading row before any evaluated item exists.
         */
        @JvmStatic
        fun getLoadingView(context: Context): View {
            return CartItemLoadingStateView(context)
        }
    }
}
