/*
 * Builds an EmptyCartLayout from a Context, so its implementation can vary.
 */
package com.mineto.digital.msco.core.cart;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

public interface EmptyCartLayoutFactory {
    EmptyCartLayout createEmptyCartLayout(@NotNull Context context);
}
