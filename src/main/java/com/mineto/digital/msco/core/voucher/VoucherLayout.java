package com.mineto.digital.msco.core.voucher;

import android.view.View;

public interface VoucherLayout {
    /**
     * Binds the voucher data to the layout.
     *
     * @param voucher The voucher data to be bound to the layout.
     */
    void bindVoucher(Voucher voucher);

    /**
     * Returns the View of the layout.
     *
     * @return The View of the layout.
     */
    View getView();

    /**
     * Exposed separately from getView() so callers can reach the button itself.
     */
    View getActionButton();
}
