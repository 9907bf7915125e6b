package com.mineto.digital.msco.core2.scanner.ui.model;

/**
 * Singleton state shown while the cart total is still being computed; it passes null to the parent
 * because there is no price yet.
 */
public final class TotalPriceLoading extends CartButtonTotalPrice {
    public static final int $stable = 0;
    public static final TotalPriceLoading INSTANCE = new TotalPriceLoading();

    private TotalPriceLoading() {
        super(null);
    }

    /**
     * Every instance counts as equal because the only reachable instance is INSTANCE, so any
     * object of this type is the same state.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TotalPriceLoading)) {
            return false;
        }
        return true;
    }

    /**
     * The hash is a constant, which fits equals treating all instances as one value.
     */
    public int hashCode() {
        return -1029751671;
    }

    public String toString() {
        return "TotalPriceLoading";
    }
}
