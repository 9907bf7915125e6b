/*
 * Exposes an empty-cart view together with a separate cart action button view.
 */
package com.mineto.digital.msco.core.cart;

import android.view.View;

public interface EmptyCartLayout {


    View getView();

    View getCartActionButton();
}
