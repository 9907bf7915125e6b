/*
 * Preview samples of the payment success state with a non-null first argument, once with the flag
 * false and once with it true. getValues exposes the list, which is built in the constructor, as a
 * sequence.
 */
package com.mineto.digital.msco.core2.payment.ui;

import androidx.compose.ui.tooling.preview.PreviewParameterProvider;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;
import collections.Lists;

import com.mineto.digital.msco.core2.payment.ui.model.PaymentSuccessState;

final class PaymentSuccessStateProvider implements PreviewParameterProvider<PaymentSuccessState> {
    public PaymentSuccessStateProvider() {
        values = Lists.listOf(
                new PaymentSuccessState("1234", false),
                new PaymentSuccessState("1234", true)
        );
    }

    private final List<PaymentSuccessState> values;

    @Override
    public Sequence<PaymentSuccessState> getValues() {
        return CollectionsKt.asSequence(values);
    }
}
