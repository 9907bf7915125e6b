package com.mineto.digital.msco.core.cart.evaluation

/** The cart changed since its last evaluation, or was never evaluated. */
data object CartNeedsEvaluation : CartEvaluationState()
