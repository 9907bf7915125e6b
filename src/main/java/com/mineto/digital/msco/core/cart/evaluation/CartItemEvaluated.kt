/*
 * Evaluation state for one item whose evaluation has completed.
 */
package com.mineto.digital.msco.core.cart.evaluation

data class CartItemEvaluated(
    override val evaluation: CartItemEvaluation
): CartItemWithEvaluation()
