/*
 * Sorts a cart into one of three limit states from an upsell flag, the item limit and the current
 * quantity. The state is computed once in the constructor, and the public setter can overwrite it
 * later.
 */
package com.mineto.digital.msco.core.cart;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public final class CartLimit {
    public static final int $stable = 8;

    private final int cartLimit;

    private final int cartQuantity;

    private CartLimitState cartLimitState;

    public enum CartLimitState {
        NOT_REACHED,
        ALMOST_REACHED,
        MAX_REACHED;

        private static final EnumEntries<CartLimitState> $ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries<CartLimitState> getEntries() {
            return $ENTRIES;
        }
    }

    public CartLimit(boolean upSellLimitReached, int cartLimit, int cartQuantity) {
        this.cartLimit = cartLimit;
        this.cartQuantity = cartQuantity;

        // MAX_REACHED needs the flag and an exact match: with the flag set, a quantity of 10 with
        // a limit of 10 qualifies.
        if (upSellLimitReached && cartQuantity == cartLimit) {
            cartLimitState = CartLimitState.MAX_REACHED;
        } else if (!upSellLimitReached || !isAlmostReaching(cartLimit, cartQuantity)) {
            cartLimitState = CartLimitState.NOT_REACHED;
        } else {
            cartLimitState = CartLimitState.ALMOST_REACHED;
        }
    }

    public final int getCartLimit() {
        return this.cartLimit;
    }

    public final int getCartQuantity() {
        return this.cartQuantity;
    }

    public final CartLimitState getCartLimitState() {
        return this.cartLimitState;
    }

    public final void setCartLimitState(CartLimitState cartLimitState) {
        this.cartLimitState = cartLimitState;
    }

    /**
     * The division is done in float, so 8 of 10 gives 0.8 instead of integer 0. The test is
     * strictly greater, so exactly 0.7 does not count.
     */
    private final boolean isAlmostReaching(float cartLimit, float cartItems) {
        float itemLimitsProgress = cartItems / cartLimit;
        return itemLimitsProgress > 0.7f;
    }
}
