/*
 * Supplies Compose previews with payment footer samples. There are two evaluated states with
 * preformatted comma-decimal strings, one with a second value and one with null, plus the shared
 * loading singleton. The list is built once in the constructor, and getValues wraps it in a Kotlin
 * sequence on each call.
 */
package com.mineto.digital.msco.core2.cart.ui;

import androidx.compose.ui.tooling.preview.PreviewParameterProvider;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;
import collections.Lists;

import com.mineto.digital.msco.core2.cart.ui.model.CartPaymentFooterEvaluatedState;
import com.mineto.digital.msco.core2.cart.ui.model.CartPaymentFooterLoadingState;
import com.mineto.digital.msco.core2.cart.ui.model.CartPaymentFooterState;

final class CartPaymentFooterStateProvider implements PreviewParameterProvider<CartPaymentFooterState> {
    public CartPaymentFooterStateProvider() {
        values = Lists.listOf(
                new CartPaymentFooterEvaluatedState("13,99", "-2,50"),
                new CartPaymentFooterEvaluatedState("12,42", null),
                CartPaymentFooterLoadingState.INSTANCE
        );
    }

    private final List<CartPaymentFooterState> values;

    @Override
    public Sequence<CartPaymentFooterState> getValues() {
        return CollectionsKt.asSequence(values);
    }
}
