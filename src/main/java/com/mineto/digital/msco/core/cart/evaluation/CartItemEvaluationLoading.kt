package com.mineto.digital.msco.core.cart.evaluation

/**
 * The evaluation of the [CartItem] is loading.
 *
 * @param evaluation The evaluation of the [CartItem], if any.
 */
data class CartItemEvaluationLoading(
    override val evaluation: CartItemEvaluation?
) : CartItemWithEvaluation()
