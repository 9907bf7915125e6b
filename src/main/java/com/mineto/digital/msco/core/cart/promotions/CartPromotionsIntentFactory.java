/*
 * Builds an Intent for a list of PromotionResponse objects given a Context. Each implementation
 * decides which component that Intent targets.
 */
package com.mineto.digital.msco.core.cart.promotions;

import android.content.Context;
import android.content.Intent;

import com.mineto.digital.msco.core.networking.base.response.PromotionResponse;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public interface CartPromotionsIntentFactory {
    Intent createIntent(@NotNull Context context, @NotNull List<PromotionResponse> list);
}
