package com.mineto.digital.msco.core.cart.evaluation

/**
 * The states an [CartItem] can be in while its evaluation is handled.
 */
sealed class CartItemEvaluationState
