/*
 * Turns cart footer states into visibility and content changes on the total price and discount
 * summary views. Loading and Error both hide those views. ReadyForPayment shows the discounted
 * total and a savings row. When promotions exist, a click on that row asks the listener to present
 * the promotions screen. The pay button serves here only as a Context source.
 */
package com.mineto.digital.msco.core.cart.footer

import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.mineto.digital.msco.core.IntentProvider
import com.mineto.digital.msco.core.cart.evaluation.CartEvaluation
import com.mineto.digital.msco.core.support.FuzzyComparator
import com.mineto.digital.msco.core.support.ui.helper.PriceFormatter

internal class DefaultCartFooterBehaviour(
    private val payButton: PayButton,
    private val totalPriceView: TotalPriceView,
    private val discountSummaryView: DiscountSummaryView
) {
    var listener: CartFooterListener? = null

    /**
     * The when covers every sealed State, so adding a state fails to compile until it gets a
     * branch here.
     */
    fun setState(state: CartFooterLayout.State) = when (state) {
        CartFooterLayout.State.Loading -> showLoading()
        CartFooterLayout.State.Error -> hideSuccessViews()
        is CartFooterLayout.State.ReadyForPayment -> showReadyForPaymentState(state.cartEvaluation)
    }

    private fun showLoading() {
        hideSuccessViews()
    }

    private fun showReadyForPaymentState(evaluation: CartEvaluation) {
        totalPriceView.isVisible = true
        val formattedDiscountedTotal = PriceFormatter.format(evaluation.discountedTotal)
        totalPriceView.setFormattedTotal(formattedDiscountedTotal)
        // For example, 12.50 before discounts and 10.00 discounted gives 2.50, which the summary
        // shows as a saving. A difference that FuzzyComparator treats as zero hides the row.
        val difference = evaluation.totalBeforeDiscounts - evaluation.discountedTotal
        if (FuzzyComparator.isZero(difference)) {
            discountSummaryView.isGone = true
        } else {
            discountSummaryView.isVisible = true
        }
        // Only clickable when there are promotions to show
        val onPromotionsClick: (() -> Unit)? = if (evaluation.promotions.isNotEmpty()) {
            {
                listener?.cartFooterRequestsActivityPresentation(
                    IntentProvider.cartPromotionsIntentFactory.createIntent(
                        payButton.context,
                        evaluation.promotions
                    )
                )
            }
        } else null
        discountSummaryView.setSavings(difference, onClick = onPromotionsClick)
    }

    private fun hideSuccessViews() {
        discountSummaryView.isGone = true
        totalPriceView.isGone = true
    }
}
