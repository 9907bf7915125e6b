/*
 * Evaluation state that carries the result of a finished cart evaluation.
 */
package com.mineto.digital.msco.core.cart.evaluation

data class CartEvaluated(
    val result: CartEvaluationResult
): CartEvaluationState()
