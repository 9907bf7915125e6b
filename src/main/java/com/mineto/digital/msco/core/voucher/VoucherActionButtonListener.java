/*
 * Single callback that receives the voucher whose action button was clicked.
 */
package com.mineto.digital.msco.core.voucher;

public interface VoucherActionButtonListener {
    void onActionButtonClick(Voucher voucher);
}
