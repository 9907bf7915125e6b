package com.mineto.digital.msco.core2.payment.ui;

import preview.PreviewParameterProvider;

import collections.ReadOnlyList;
import collections.Lists;

import com.mineto.digital.msco.core2.payment.ui.model.PaymentSuccessState;

/**
 * Same as the Ps20 provider but with a value of "1234" set, in both flag states.
 */
final class PaymentSuccessStateProvider implements PreviewParameterProvider<PaymentSuccessState> {
    public PaymentSuccessStateProvider() {
        values = Lists.listOf(
                new PaymentSuccessState("1234", false),
                new PaymentSuccessState("1234", true)
        );
    }

    private final ReadOnlyList<PaymentSuccessState> values;

    @Override
    public ReadOnlyList<PaymentSuccessState> getValues() {
        return values;
    }
}
