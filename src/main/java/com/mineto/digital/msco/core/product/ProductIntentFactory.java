package com.mineto.digital.msco.core.product;

import android.content.Context;
import android.content.Intent;

import com.mineto.digital.msco.core.cart.CartItem;
import com.mineto.digital.msco.util.scanner.ScannedCode;

/**
 * Supplied by the host to open product details and to decide whether they may be shown at all.
 */
public interface ProductIntentFactory {

    /**
     * Creates an intent to start the product details for the given product.
     *
     * @param context The context.
     * @param productId Product number or product ID.
     * @param source The source of the product.
     * @param productDetailsPresentationContext which context the details will be presented in, will be used to disable presentation with {@link #allowProductDetailsPresentation}
     * @param scannedCode The scanned code.
     */
    Intent createIntent(Context context, String productId, CartItem.Source source, ProductDetailsPresentationContext productDetailsPresentationContext, ScannedCode scannedCode);

    /**
     * Returns a boolean whether details for a given context can be presented or not
     */
    boolean allowProductDetailsPresentation(ProductDetailsPresentationContext context);
}
