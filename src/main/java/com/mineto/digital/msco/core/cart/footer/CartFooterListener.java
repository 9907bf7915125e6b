/*
 * Gives a cart footer a way to hand over an Intent for presentation.
 */
package com.mineto.digital.msco.core.cart.footer;

import android.content.Intent;

public interface CartFooterListener {
    void cartFooterRequestsActivityPresentation(Intent intent);
}
