/*
 * Builds a VoucherLayout for a context and view type, wiring in the listener for its clicks.
 */
package com.mineto.digital.msco.core.voucher;

import android.content.Context;

public interface VoucherLayoutFactory {
    VoucherLayout createVoucherLayout(Context context, VoucherViewType type, VoucherLayoutListener listener);
}
