/*
 * Creates the cart footer layout, receiving the owning CartWithVouchersActivity as its only input.
 */
package com.mineto.digital.msco.core.cart.footer;

import com.mineto.digital.msco.core.cart.CartWithVouchersActivity;

import org.jetbrains.annotations.NotNull;

public interface CartFooterLayoutFactory {
    CartFooterLayout createCartFooter(@NotNull CartWithVouchersActivity activity);
}
