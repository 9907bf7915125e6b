/*
 * Contract for a quantity control that shows a count, stores a cart limit that getCartLimit reads
 * back, and exposes its view.
 */
package com.mineto.digital.msco.core.views.quantity;

import android.view.View;

import com.mineto.digital.msco.core.cart.CartLimit;

public interface CartQuantityLayout {
    void setQuantity(int quantity, boolean isSoldByWeight);

    void setCartLimit(CartLimit cartLimit);

    View getView();

    CartLimit getCartLimit();
}
