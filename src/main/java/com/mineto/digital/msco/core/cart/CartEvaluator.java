/*
 * Declares cart-total computation from cart items, promotion requests and a string, with a way to
 * cancel a running computation.
 */
package com.mineto.digital.msco.core.cart;

import com.mineto.digital.msco.core.cart.evaluation.CartEvaluationResult;
import com.mineto.digital.msco.core.networking.base.request.PromotionRequest;
import com.mineto.digital.msco.util.resource.Resource;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public interface CartEvaluator {
    void cancelComputation();

    /**
     * The callback is nullable, so an implementation must cope with having nobody to notify.
     */
    void computeTotal(@NotNull List<CartItem> list, @NotNull List<PromotionRequest> list2, @NotNull String str, @Nullable CartEvaluatorCallback cartEvaluatorCallback);


    /**
     * Receives the outcome wrapped in a Resource of the evaluation result.
     */
    public static interface CartEvaluatorCallback {
        void onCartEvaluationComplete(@NotNull Resource<CartEvaluationResult> resource);
    }


}
