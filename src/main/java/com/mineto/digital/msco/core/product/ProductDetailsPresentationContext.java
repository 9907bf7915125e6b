package com.mineto.digital.msco.core.product;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

/**
 * Context in which product details are presented, will be used to disable presentation with {@link ProductIntentFactory#allowProductDetailsPresentation}
 */
public enum ProductDetailsPresentationContext {
    /**
     * Coming from the cart screen
     */
    CART,
    /**
     * Coming from the scan overlay
     */
    SCAN_OVERLAY;

    /**
     * Cached list of both contexts in declaration order.
     */
    private static final EnumEntries<ProductDetailsPresentationContext> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ProductDetailsPresentationContext> getEntries() {
        return entries;
    }
}
