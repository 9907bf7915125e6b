/*
 * Checks CartLimit's three states from its active flag, its limit and the current count. The
 * warning starts strictly above 70 % of the limit, and an inactive limit is never reached.
 */
package com.mineto.digital.msco.core.cart;

import static org.junit.Assert.assertEquals;

import com.mineto.digital.msco.core.cart.CartLimit.CartLimitState;

import org.junit.Test;

/** The cart limit the cart's tooltips and quantity buttons read. */
public class CartLimitTest {

    @Test
    public void activeLimitWarnsAbove70PercentAndStopsAtTheLimit() {
        assertEquals(CartLimitState.NOT_REACHED, new CartLimit(true, 10, 7).getCartLimitState());
        // 8 of 10 is 80 %, which is above 70 %. The 7 above is exactly 70 % and still counts as
        // not reached.
        assertEquals(CartLimitState.ALMOST_REACHED, new CartLimit(true, 10, 8).getCartLimitState());
        assertEquals(CartLimitState.MAX_REACHED, new CartLimit(true, 10, 10).getCartLimitState());
    }

    @Test
    public void inactiveLimitIsNeverReached() {
        // Switched off, the limit stays not reached even when the count equals the limit.
        assertEquals(CartLimitState.NOT_REACHED, new CartLimit(false, 10, 10).getCartLimitState());
        assertEquals(CartLimitState.NOT_REACHED, new CartLimit(false, 10, 9).getCartLimitState());
    }
}
