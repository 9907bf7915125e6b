/*
 * Receives per-item cart actions: quantity decrease, quantity increase, click and removal.
 */
package com.mineto.digital.msco.core.cart;

public interface CartListener {
    void onDecreaseQuantity(CartItem cartItem);

    void onIncreaseQuantity(CartItem cartItem);

    void onItemClick(CartItem cartItem);

    void onRemoveCartItem(CartItem cartItem);
}
