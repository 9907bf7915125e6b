package com.mineto.digital.msco.core.cart.evaluation

/**
 * The [CartItem] requires an evaluation.
 *
 * @param evaluation The evaluation of the [CartItem], if any.
 */
data class CartItemNeedsEvaluation(override val evaluation: CartItemEvaluation? = null) :
    CartItemWithEvaluation()
