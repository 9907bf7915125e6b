/*
 * Evaluation state for one item, holding the error that item produced.
 */
package com.mineto.digital.msco.core.cart.evaluation

import com.mineto.digital.msco.util.resource.ResourceError

data class CartItemError(
    val error: ResourceError
): CartItemEvaluationState()
