/*
 * Adds a whole-view click callback to the action button callback inherited from
 * VoucherActionButtonListener.
 */
package com.mineto.digital.msco.core.voucher;

public interface VoucherLayoutListener extends VoucherActionButtonListener {
    void onVoucherViewClick(Voucher voucher);
}
