package com.mineto.digital.msco.core.cart.evaluation

/**
 * A state in which the [CartItem] has an evaluation attached.
 *
 * @see CartItemEvaluationLoading
 * @see CartItemNeedsEvaluation
 */
sealed class CartItemWithEvaluation : CartItemEvaluationState() {
    /**
     * Use this if you don't need to differentiate between [CartItemEvaluationLoading] and
     * [CartItemNeedsEvaluation].
     */
    abstract val evaluation: CartItemEvaluation?
}
