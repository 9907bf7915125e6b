/*
 * Contract for a product row view: bind product data, refresh price and quantity, send quantity
 * clicks to a listener, and expose its quantity control and root view.
 */
package com.mineto.digital.msco.core.views.list_items;

import android.view.View;

import com.mineto.digital.msco.core.views.quantity.CartQuantityLayout;
import com.mineto.digital.msco.core.views.quantity.CartQuantityLayoutListener;

public interface AddToCartProductLayout {
    void bindProduct(AddToCartProductLayoutData data);

    /**
     * pricePerBaseUnit is a boxed Double, so callers may pass null for it.
     */
    void updatePrice(double totalPrice, Double pricePerBaseUnit, boolean isDiscountedByPromotion);

    void updateQuantity(int count, boolean isSoldByWeight);

    void setCartQuantityListener(CartQuantityLayoutListener listener);

    void setCustomerLoyaltyBadge(String customerLoyaltyBadge);

    CartQuantityLayout getQuantityLayout();

    View getView();
}
