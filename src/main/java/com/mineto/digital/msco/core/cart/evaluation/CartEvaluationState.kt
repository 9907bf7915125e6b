/*
 * Closed set of states that a cart evaluation can be in.
 */
package com.mineto.digital.msco.core.cart.evaluation

sealed class CartEvaluationState
