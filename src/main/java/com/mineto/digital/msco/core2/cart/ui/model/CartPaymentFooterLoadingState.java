package com.mineto.digital.msco.core2.cart.ui.model;

public final class CartPaymentFooterLoadingState extends CartPaymentFooterState {
    public static final int $stable = 0;
    /**
     * Singleton; the private constructor keeps this the only instance.
     */
    public static final CartPaymentFooterLoadingState INSTANCE = new CartPaymentFooterLoadingState();

    private CartPaymentFooterLoadingState() {
        super(null);
    }

    @Override
    public String toString() {
        return "CartPaymentFooterLoadingState";
    }

    @Override
    public int hashCode() {
        // Constant hash, so all instances agree, which is consistent with equals.
        return Integer.valueOf(-1768354300).hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        } else {
            // Any instance of this class counts as equal, matching the singleton.
            return !(other instanceof CartPaymentFooterLoadingState) ?
                    false :
                    true;
        }
    }
}
