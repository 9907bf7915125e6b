package com.mineto.digital.msco.core.cart.evaluation;

/**
 * Stateless singleton marking a cart whose total must be recomputed.
 */
public final class CartNeedsEvaluation extends CartEvaluationState {
    public static final int $stable = 0;
    public static final CartNeedsEvaluation INSTANCE = new CartNeedsEvaluation();

    private CartNeedsEvaluation() {
        super(null);
    }

    @Override
    public boolean equals(Object other) {
        // Any instance counts as equal, matching the constant hash code.
        if (this != other) {
            return other instanceof CartNeedsEvaluation;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -1031313012;
    }

    @Override
    public String toString() {
        return "CartNeedsEvaluation";
    }
}
