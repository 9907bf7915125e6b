/*
 * Defines one shared constant: the key string of the loyalty header.
 */
package com.mineto.digital.msco.common;

import org.jetbrains.annotations.NotNull;

public final class LoyaltyHelperKt {

    @NotNull
    public static final String LOYALTY_HEADER_KEY = "X-SHOPREME-LOYALTY";
}
