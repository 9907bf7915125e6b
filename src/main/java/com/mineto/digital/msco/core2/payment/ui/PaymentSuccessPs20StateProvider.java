/*
 * Preview samples of the payment success state with a null first argument, once with the flag
 * false and once with it true. getValues wraps the fixed list in a sequence.
 */
package com.mineto.digital.msco.core2.payment.ui;

import androidx.compose.ui.tooling.preview.PreviewParameterProvider;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;
import collections.Lists;

import com.mineto.digital.msco.core2.payment.ui.model.PaymentSuccessState;

final class PaymentSuccessPs20StateProvider implements PreviewParameterProvider<PaymentSuccessState> {
    public PaymentSuccessPs20StateProvider() {
        values = Lists.listOf(
                new PaymentSuccessState(null, false),
                new PaymentSuccessState(null, true)
        );
    }

    private final List<PaymentSuccessState> values;

    @Override
    public Sequence<PaymentSuccessState> getValues() {
        return CollectionsKt.asSequence(values);
    }
}
