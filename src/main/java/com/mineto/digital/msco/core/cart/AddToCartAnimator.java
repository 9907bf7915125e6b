/*
 * Declares animations that move an ImageView into or out of a CartButton inside a ViewGroup. The
 * add variant also takes two Runnables, and the animated image's elevation is settable.
 */
package com.mineto.digital.msco.core.cart;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.jetbrains.annotations.NotNull;

public interface AddToCartAnimator {
    void doAddToCartAnimation(@NotNull Context context, @NotNull ViewGroup viewGroup, @NotNull ImageView imageView, @NotNull CartButton cartButton, Runnable runnable, Runnable runnable2);

    void doRemoveFromCartAnimation(@NotNull Context context, @NotNull ViewGroup viewGroup, @NotNull ImageView imageView, @NotNull CartButton cartButton);

    void setAnimatedImageViewElevation(float f);
}
