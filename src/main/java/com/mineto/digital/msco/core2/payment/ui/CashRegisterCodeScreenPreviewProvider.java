/*
 * Gives Compose previews four cash register code screen states that share the same code string.
 * Three of them pair each CashRegisterHint value with the flag true. The fourth repeats
 * SELF_CHECKOUT with the flag false, so both values of the flag render.
 */
package com.mineto.digital.msco.core2.payment.ui;

import androidx.compose.ui.tooling.preview.PreviewParameterProvider;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import com.mineto.digital.msco.core2.payment.ui.model.CashRegisterCodeState;
import com.mineto.digital.msco.core2.payment.ui.model.CashRegisterHint;

final class CashRegisterCodeScreenPreviewProvider implements PreviewParameterProvider<CashRegisterCodeState> {
    public CashRegisterCodeScreenPreviewProvider() {
        values = SequencesKt.sequenceOf(
                new CashRegisterCodeState("SPRxxxxx", CashRegisterHint.SELF_CHECKOUT, true),
                new CashRegisterCodeState("SPRxxxxx", CashRegisterHint.SELF_CHECKOUT_WITH_SCAN_PRODUCTS_REMINDER, true),
                new CashRegisterCodeState("SPRxxxxx", CashRegisterHint.CASHIER_OPERATED, true),
                new CashRegisterCodeState("SPRxxxxx", CashRegisterHint.SELF_CHECKOUT, false)
        );
    }

    private final Sequence<CashRegisterCodeState> values;

    @Override
    public Sequence<CashRegisterCodeState> getValues() {
        return values;
    }

    @Override
    public int getCount() {
        // Counts by walking the sequence, which gives 4 here. A sequenceOf result is backed by its
        // argument array, so counting does not use it up for getValues.
        return SequencesKt.count(values);
    }
}
